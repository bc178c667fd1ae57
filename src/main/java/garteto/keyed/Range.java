package garteto.keyed;

/**
 * Range of local message ids, start to end inclusive. A single message is a range whose ends are
 * equal.
 */
public class Range {
    public final long start;
    public final long end;

    public Range(long start, long end) {
        this.start = start;
        this.end = end;
    }
}

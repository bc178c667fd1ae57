/*
 * Pairs a nullable Long id with an int count. The constructor goes through the setters, and both
 * values can be changed later.
 */
package garteto.grouprecord;

public class CountedRecord {

    private Long targetId;
    private int count;

    public CountedRecord(Long targetId, int count) {
        setTargetId(targetId);
        setCount(count);
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

package garteto.ih;

/**
 * Carries the id of a profile whose sheet should be brought up to date. The id is fixed at
 * construction; null is stored and returned unchanged.
 */
public class StringHolder7 {

    private final String value;

    public StringHolder7(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

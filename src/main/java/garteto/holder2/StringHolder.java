/*
 * Immutable holder for a single string value fixed at construction.
 */
package garteto.holder2;

public class StringHolder {
    private final String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

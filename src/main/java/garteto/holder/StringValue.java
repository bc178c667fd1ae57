/*
 * Wraps one String fixed at construction and exposes it read-only.
 */
package garteto.holder;

public class StringValue {

    private final String value;

    public StringValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

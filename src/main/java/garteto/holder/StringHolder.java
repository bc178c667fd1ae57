/*
 * Immutable holder for a single String passed in at construction.
 */
package garteto.holder;

public class StringHolder {

    private final String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

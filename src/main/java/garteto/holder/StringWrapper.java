/*
 * Carries a single String value that cannot change after construction.
 */
package garteto.holder;

public class StringWrapper {

    private final String value;

    public StringWrapper(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

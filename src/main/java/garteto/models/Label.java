/*
 * Immutable holder for a single string value, returned by getValue.
 */
package garteto.models;

public class Label {

    private final String value;

    public Label(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

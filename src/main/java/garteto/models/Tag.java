/*
 * Immutable holder for a single string value, returned by getValue.
 */
package garteto.models;

public class Tag {

    private final String value;

    public Tag(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Immutable holder for a single string value, returned by getValue.
 */
package garteto.models;

public class Chip {

    private final String value;

    public Chip(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

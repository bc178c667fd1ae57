/*
 * Immutable holder for a single string value, returned by getValue.
 */
package garteto.models;

public class Badge {

    private final String value;

    public Badge(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

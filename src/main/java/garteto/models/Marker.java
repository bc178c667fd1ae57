/*
 * Holder for a single string value set at construction; the field is not final, but nothing here
 * changes it.
 */
package garteto.models;

public class Marker {

    private String value;

    public Marker(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

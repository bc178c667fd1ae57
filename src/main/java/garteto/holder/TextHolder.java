/*
 * Holds one String set by the constructor and returned unchanged.
 */
package garteto.holder;

public class TextHolder {

    private final String value;

    public TextHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Immutable container for one String, readable through getValue only afterwards.
 */
package garteto.holder;

public class TextValue {

    private final String value;

    public TextValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

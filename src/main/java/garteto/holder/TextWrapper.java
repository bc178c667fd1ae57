/*
 * Final-field wrapper around a single String supplied at construction time.
 */
package garteto.holder;

public class TextWrapper {

    private final String value;

    public TextWrapper(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Wraps one string, set at construction and read through getValue.
 */
package garteto.holder;

public class LabelHolder {

    private String value;

    public LabelHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

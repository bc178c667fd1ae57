/*
 * Wraps one string, set at construction and read through getValue.
 */
package garteto.holder;

public class NameHolder {

    private String value;

    public NameHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

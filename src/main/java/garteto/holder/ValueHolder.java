/*
 * Wraps one string read through getValue; the no-argument constructor leaves it null.
 */
package garteto.holder;

public class ValueHolder {

    private String value;

    public ValueHolder() {
    }

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

package garteto.holder;

/**
 * Holds one string fixed at construction; null is stored and returned unchanged.
 */
public class ValueHolder {

    private final String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

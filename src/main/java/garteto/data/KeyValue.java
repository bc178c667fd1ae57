/*
 * Immutable holder pairing a String key with a Long value, both set once at construction.
 */
package garteto.data;

public class KeyValue {
    private final String key;
    private final Long value;

    public KeyValue(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }
}

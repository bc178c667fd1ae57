/*
 * Holds a key string and a value string from the constructor, and only the key has a getter.
 */
package garteto.value;

public class KeyValue {

    private String key;
    private String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

}

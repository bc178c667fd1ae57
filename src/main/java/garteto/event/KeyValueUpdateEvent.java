/*
 * Event holding a key and a value; only the key can be read back, through getKey.
 */
package garteto.event;

public class KeyValueUpdateEvent {
    private String key;
    private String value;
    public KeyValueUpdateEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }


    public String getKey() {
        return key;
    }
}

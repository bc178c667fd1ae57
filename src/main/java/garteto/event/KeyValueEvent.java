package garteto.event;

/**
 * Key/value pair. Only the key has a getter, so subscribers can read only the key.
 */
public class KeyValueEvent {
    private String key;
    private String value;
    public KeyValueEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * An event about the key alone, such as a channel that was deleted; the value stays null.
     */
    public KeyValueEvent(String key) {
        this(key, null);
    }


    public String getKey() {
        return key;
    }
}

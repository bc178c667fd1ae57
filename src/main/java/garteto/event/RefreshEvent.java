package garteto.event;

/**
 * Immutable carrier of the key of the conversation or list to refresh.
 */
public class RefreshEvent {
    private final String key;

    public RefreshEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

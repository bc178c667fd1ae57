package garteto.update;

/**
 * Immutable carrier of the id of a channel whose profile changed.
 */
public class ChannelUpdateEvent {
    private final String value;

    public ChannelUpdateEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

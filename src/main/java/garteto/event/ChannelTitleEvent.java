package garteto.event;

/**
 * Immutable carrier of text to apply as a channel title.
 */
public class ChannelTitleEvent {
    private final String text;

    public ChannelTitleEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

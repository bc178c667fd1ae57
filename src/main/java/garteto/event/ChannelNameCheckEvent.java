/*
 * Immutable event carrying one text string, set once in its constructor.
 */
package garteto.event;

public class ChannelNameCheckEvent {
    private final String text;

    public ChannelNameCheckEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

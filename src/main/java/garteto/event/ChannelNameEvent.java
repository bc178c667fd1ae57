/*
 * Immutable text event; ChannelProfileFragment hands its text to updateTitle.
 */
package garteto.event;

public class ChannelNameEvent {
    private final String text;

    public ChannelNameEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

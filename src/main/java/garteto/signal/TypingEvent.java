package garteto.signal;

/**
 * A user is typing. The sender is the user who types; the target is where the typing happens as
 * the server relays it: a group id, or, in a private chat, the id of the user typed to.
 */
public class TypingEvent {
    private final String senderId;
    private final String targetId;

    public TypingEvent(String senderId, String targetId) {
        this.senderId = senderId;
        this.targetId = targetId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * Returns the target id. For a group this is the conversation; in a private chat it is the
     * receiving user, and the conversation on that user's side is the sender.
     */
    public String getConversationId() {
        return targetId;
    }
}

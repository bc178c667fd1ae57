package garteto.post;

/**
 * Immutable carrier of the id of the conversation that could not be joined.
 */
public class JoinFailedEvent {
    private final String conversationId;

    public JoinFailedEvent(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}

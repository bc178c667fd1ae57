package garteto.post;

/**
 * Immutable carrier of the id of the conversation a post was created in.
 */
public class PostCreatedEvent {
    private final String conversationId;

    public PostCreatedEvent(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}

package garteto.post;

/**
 * Immutable carrier of the id of the conversation a post was edited in.
 */
public class PostEditedEvent {
    private final String conversationId;

    public PostEditedEvent(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}

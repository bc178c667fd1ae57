package garteto.chat;

/**
 * Names a post, by its local message id, that was read in a conversation.
 */
public class PostReadEvent {
    private final String conversationId;
    private final Long post;

    public PostReadEvent(String conversationId, Long post) {
        this.conversationId = conversationId;
        this.post = post;
    }

    public String getConversationId() {
        return conversationId;
    }

    public Long getPost() {
        return post;
    }
}

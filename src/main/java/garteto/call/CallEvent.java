package garteto.call;

/**
 * Names the conversation whose screen should reload.
 */
public class CallEvent {
    private final String conversationId;

    public CallEvent(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}

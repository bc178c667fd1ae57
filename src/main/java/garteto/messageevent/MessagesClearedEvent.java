package garteto.messageevent;

/**
 * Posted when the history of a conversation was cleared; holds that conversation's id.
 */
public class MessagesClearedEvent {
    private final String conversationId;

    public MessagesClearedEvent(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}

package garteto.chat;

import garteto.model3.Message;

import java.util.List;

/**
 * Carries messages loaded for one conversation. The list is kept as given, so a null argument
 * gives null from getMessages.
 */
public class MessagesLoadedEvent {
    private final String conversationId;
    private final List<Message> messages;

    public MessagesLoadedEvent(String conversationId, List<Message> messages) {
        this.conversationId = conversationId;
        this.messages = messages;
    }

    public String getConversationId() {
        return conversationId;
    }

    public List<Message> getMessages() {
        return messages;
    }
}

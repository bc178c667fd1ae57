package garteto.metadata;

/**
 * Posted after the metadata of a group or channel (members, admins, blocks, counts) was stored;
 * holds the id of that conversation.
 */
public class MetadataUpdatedEvent {
    private final String conversationId;

    public MetadataUpdatedEvent(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}

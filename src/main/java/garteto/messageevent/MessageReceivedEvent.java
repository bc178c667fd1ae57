package garteto.messageevent;

import garteto.model3.Message;

/**
 * Posted when a message from someone else arrives over push and is stored unread, so the
 * application can show it as a notification. The key is the conversation's profile id.
 */
public class MessageReceivedEvent {
    private final String profileId;
    private final Message message;

    public MessageReceivedEvent(String profileId, Message message) {
        this.profileId = profileId;
        this.message = message;
    }

    public String getProfileId() {
        return profileId;
    }

    public Message getMessage() {
        return message;
    }
}

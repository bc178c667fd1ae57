/*
 * Holds the conversation request shown by the response sheet. The fragment sets it once the
 * request has been found in the cache.
 */
package garteto.nearby;

import im.bato.common.ConversationViewModel2;
import im.bato.common.model.notification.nearby.UserConversationRequestNotification;

import javax.inject.Inject;

public class NearbyResponseViewModel extends ConversationViewModel2 {
    @Inject
    public NearbyResponseViewModel() {
    }

    /**
     * Null until setConversationRequest runs; the getter returns it unchanged.
     */
    private UserConversationRequestNotification conversationRequest;

    public UserConversationRequestNotification getConversationRequest() {
        return conversationRequest;
    }

    public void setConversationRequest(UserConversationRequestNotification conversationRequest) {
        this.conversationRequest = conversationRequest;
    }
}

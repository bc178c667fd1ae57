/*
 * Sends location, nearby search and conversation-request calls, all under /current-user, by
 * passing each typed request and callback to the inherited send method with no checks of its own.
 */
package garteto.client;

import im.bato.common.model.request.nearby.UserConversationRequestAcceptRequest;
import im.bato.common.model.request.nearby.UserConversationRequestRejectRequest;
import im.bato.common.model.request.nearby.UserConversationRequestRequest;
import im.bato.common.model.request.nearby.UserNearbyRequest;
import im.bato.common.model.request.user.UserLocationUpdateRequest;
import garteto.callback.ResultCallback;

interface NearbyApi extends RequestSender {

    /**
     * The location update is sent as given; what it carries is defined by
     * UserLocationUpdateRequest.
     */
    default void updateUserLocation(UserLocationUpdateRequest request, ResultCallback callback) {
        send(request, "/current-user/location", callback);
    }

    default void findNearbyUsers(UserNearbyRequest request, ResultCallback callback) {
        send(request, "/current-user/nearby", callback);
    }

    default void requestConversation(UserConversationRequestRequest request, ResultCallback callback) {
        send(request, "/current-user/conversation-request", callback);
    }

    /**
     * Accept and reject both extend the conversation-request path, each with its own request type.
     */
    default void acceptConversationRequest(UserConversationRequestAcceptRequest request, ResultCallback callback) {
        send(request, "/current-user/conversation-request/accept", callback);
    }

    default void rejectConversationRequest(UserConversationRequestRejectRequest request, ResultCallback callback) {
        send(request, "/current-user/conversation-request/reject", callback);
    }
}

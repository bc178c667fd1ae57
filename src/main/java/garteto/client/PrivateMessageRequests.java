/*
 * Maps each private message operation to a fixed server path under /private-message and passes the
 * request, that path and the callback to send from RequestSender. Forward, conversation clear and
 * conversation delete check required fields with the preconditions helpers before send is called.
 * The other operations pass the request on unchecked.
 */
package garteto.client;

import im.bato.common.model.request.message.MessageSendRequest;
import im.bato.common.model.request.pm.PrivateMessageDeleteRequest;
import im.bato.common.model.request.pm.PrivateMessageForwardRequest;
import im.bato.common.model.request.pm.PrivateMessageGetRequest;
import im.bato.common.model.request.pm.PrivateMessageUpdateRequest;
import im.bato.common.model.request.pm.PrivateMessageViewRequest;
import im.bato.common.model.request.profile.PrivateMessageConversationClearRequest;
import im.bato.common.model.request.profile.PrivateMessageConversationDeleteRequest;

import garteto.callback.ResultCallback;

import static garteto.util.Preconditions.checkNotBlank;
import static garteto.util.Preconditions.checkNotNull;

/**
 * Adds support for the private messages section of the server API.
 */
interface PrivateMessageRequests extends RequestSender {

    /**
     * Sends a private message.
     */
    default void sendPrivateMessage(MessageSendRequest request, ResultCallback callback) {
        // No fields are checked here; the request is passed to send as given.
        send(request, "/private-message/send", callback);
    }

    /**
     * Retrieves private messages.
     */
    default void getPrivateMessage(PrivateMessageGetRequest request, ResultCallback callback) {
        send(request, "/private-message/get", callback);
    }

    /**
     * Deletes private messages.
     */
    default void deletePrivateMessage(PrivateMessageDeleteRequest request, ResultCallback callback) {
        send(request, "/private-message/delete", callback);
    }

    /**
     * Updates a private message.
     */
    default void updatePrivateMessage(PrivateMessageUpdateRequest request, ResultCallback callback) {
        send(request, "/private-message/update", callback);
    }

    /**
     * Forwards a private message.
     */
    default void forwardPrivateMessage(PrivateMessageForwardRequest request, ResultCallback callback) {
        // The checks run in the order senderId, receiverId, messageId, recipientId, and all of
        // them run before send. Only recipientId is tested with checkNotBlank; the other three use
        // checkNotNull.
        checkNotNull(request.getSenderId(), "senderId");
        checkNotNull(request.getReceiverId(), "receiverId");
        checkNotNull(request.getMessageId(), "messageId");
        checkNotBlank(request.getRecipientId(), "recipientId");
        send(request, "/private-message/forward", callback);
    }

    /**
     * Reports private messages as viewed.
     */
    default void viewPrivateMessage(PrivateMessageViewRequest request, ResultCallback callback) {
        send(request, "/private-message/view", callback);
    }

    /**
     * Clears the messages from one conversation.
     */
    default void clearPrivateMessageConversation(PrivateMessageConversationClearRequest request, ResultCallback callback) {
        // Only profileId is checked before the request goes to the conversation clear path.
        checkNotNull(request.getProfileId(), "profileId");
        send(request, "/private-message/conversation/clear", callback);
    }

    /**
     * Deletes one private message conversation.
     */
    default void deletePrivateMessageConversation(PrivateMessageConversationDeleteRequest request, ResultCallback callback) {
        // Uses the same single profileId check as clearing, but sends to the conversation delete
        // path.
        checkNotNull(request.getProfileId(), "profileId");
        send(request, "/private-message/conversation/delete", callback);
    }

}

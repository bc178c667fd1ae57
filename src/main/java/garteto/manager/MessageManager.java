/*
 * Manages private messages for the logged-in user by combining the local message store
 * (repository), the server connection (client) and settings, all inherited from BaseLoginPresenter
 * and filled in by injection after construction. The create methods each build a new outgoing
 * Message with a fresh random request id, the current user as owner and the time from
 * DateUtils.getNowMillisGmt, then hand it to client.saveMessage. Text, location and bot messages
 * start as NOT_SEND, while photo, video, audio and file messages start as UPLOADING. Read methods
 * query the repository for the current user's copy of a conversation. Delete, update, fetch,
 * typing and view calls go to the client with the caller's callback, and syncMessages and
 * markAsViewed use both sides.
 */
package garteto.manager;

import im.bato.common.model.MessageType;
import im.bato.common.model.bot.BotMessage;
import im.bato.common.model.request.message.MessageSendRequest;
import im.bato.common.model.request.pm.PrivateMessageDeleteRequest;
import im.bato.common.model.request.pm.PrivateMessageGetRequest;
import im.bato.common.model.request.pm.PrivateMessageUpdateRequest;
import im.bato.common.model.request.pm.PrivateMessageViewRequest;
import im.bato.common.model.request.user.UserTypingRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import garteto.bot.BotMessageFormatter;
import garteto.callback.DelegatingCallback;
import garteto.callback.LoggingCallback;
import garteto.callback.ResultCallback;
import garteto.model.ChatType;
import garteto.format.CollectionUtils;
import garteto.format.DateUtils;
import garteto.format.StringUtils;
import garteto.model3.Message;
import garteto.model3.MessageState;
import garteto.login2.BaseLoginPresenter;

public class MessageManager extends BaseLoginPresenter {

    /**
     * One formatter is shared by every instance and used only by createBotMessage.
     */
    private static final BotMessageFormatter botFormatter = new BotMessageFormatter();

    @Inject
    public MessageManager() {
    }

    public Message getMessage(long messageId) {
        return repository.getById(messageId);
    }

    /**
     * Only messages in PERSIST state for this conversation and the current user, at most size of
     * them.
     */
    public List<Message> getMessages(String recipientId, int size) {
        return repository.getMessagesByState(recipientId, getUserId(), MessageState.PERSIST, size);
    }

    public int insertMessage(Message message) {
        return repository.update(message);
    }

    /**
     * The local ids are turned into their server-side names through the repository before the
     * request is built; the local rows are not removed here, and the outcome reaches only the
     * callback.
     */
    public void deleteMessages(String recipientId, Set<Long> messageIds, ResultCallback callback) {
        PrivateMessageDeleteRequest request = new PrivateMessageDeleteRequest(recipientId,
                repository.getNamesByIds(messageIds));
        client.deletePrivateMessage(request, callback);
    }

    /**
     * True when repository.deleteByIdSet for the current user and these ids returns zero or less;
     * any positive result gives false.
     */
    public boolean isAllRead(Set<Long> messageLocalIds) {
        return repository.deleteByIdSet(getUserId(), messageLocalIds) <= 0;
    }

    /**
     * True if at least one of the given ids is stored as an ACTION message.
     */
    public boolean hasActionMessage(Set<Long> messageIds) {
        return repository.countByTypes(messageIds, MessageType.ACTION) > 0;
    }

    /**
     * The recipient id is used as both sender and receiver, and caption is stored as
     * replySourceId; createOwnTextMessage sends as the current user instead.
     */
    public Message createTextMessage(String messageText, String recipientId, String caption) {
        return buildMessage(messageText, recipientId, recipientId, caption);
    }

    public Message createOwnTextMessage(String messageText, String recipientId, String caption) {
        return buildMessage(messageText, getUserId(), recipientId, caption);
    }

    /**
     * Goes straight to the server with no local record, unlike createTextMessage, and each call
     * draws a new random request id.
     */
    public void sendTextMessage(String messageText, String recipientId, LoggingCallback callback) {
        MessageSendRequest request = new MessageSendRequest();
        request.setRequestId(UUID.randomUUID().toString());
        request.setReceiverId(recipientId);
        request.setType(MessageType.TEXT);
        request.setBody(messageText);
        client.sendPrivateMessage(request, callback);
    }

    /**
     * Shared by the two text creators: the second argument becomes senderId, the third receiverId
     * and the fourth replySourceId, while ownerId is always the current user; the result is
     * whatever client.saveMessage returns.
     */
    private Message buildMessage(String text, String nearbyRecipientId, String groupId,
                                 String filePath) {
        Message message = new Message();
        message.requestId = UUID.randomUUID().toString();
        message.senderId = nearbyRecipientId;
        message.ownerId = getUserId();
        message.replySourceId = filePath;
        message.receiverId = groupId;
        message.type = MessageType.TEXT;
        message.sentTime = DateUtils.getNowMillisGmt();
        message.body = text;
        message.status = MessageState.NOT_SEND;
        return client.saveMessage(message);
    }

    /**
     * In a channel the copy is sent with the channel id as sender; in any other conversation it is
     * sent as the current user. In both cases a new copy is saved and the original is left as it
     * is.
     */
    public void resendMessage(Message message, String conversationId) {
        if (settings.findByToken(conversationId).type == ChatType.CHANNEL) {
            cloneMessageTo(message, conversationId, conversationId);
        } else {
            cloneMessageTo(message, getUserId(), conversationId);
        }

    }

    /**
     * Copies the content fields but gives the copy its own request id, the current time and
     * NOT_SEND status, and sets replySourceId to null so the copy is not a reply; the saved result
     * is not returned.
     */
    private void cloneMessageTo(Message message, String nearbyRecipientId, String recipientId) {
        Message newMessage = new Message();
        newMessage.setExtra(message.getExtra());
        newMessage.senderId = nearbyRecipientId;
        newMessage.ownerId = message.ownerId;
        newMessage.receiverId = recipientId;
        newMessage.type = message.type;
        newMessage.sentTime = DateUtils.getNowMillisGmt();
        newMessage.body = message.body;
        newMessage.localFileUrl = message.localFileUrl;
        newMessage.fileName = message.fileName;
        newMessage.latitude = message.latitude;
        newMessage.longitude = message.longitude;
        newMessage.size = message.size;
        newMessage.duration = message.duration;
        newMessage.thumbnailId = message.thumbnailId;
        newMessage.localThumbnailUrl = message.localThumbnailUrl;
        newMessage.replySourceId = null;
        newMessage.height = message.height;
        newMessage.width = message.width;
        newMessage.likes = message.likes;
        newMessage.forwards = message.forwards;
        newMessage.dislikes = message.dislikes;
        newMessage.contentType = message.contentType;
        newMessage.edited = message.edited;
        newMessage.stickerId = message.stickerId;
        newMessage.stickerGroupId = message.stickerGroupId;
        newMessage.hits = message.hits;
        newMessage.fileId = message.fileId;
        newMessage.status = MessageState.NOT_SEND;
        newMessage.requestId = UUID.randomUUID().toString();
        // a copy of a forwarded message names the same source; any other names the message itself
        if (StringUtils.isNotEmpty(message.forwardSourceId)) {
            newMessage.forwardSourceId = message.forwardSourceId;
        } else {
            newMessage.forwardSourceId = message.messageId;
        }
        client.saveMessage(newMessage);
    }

    /**
     * sentToNearby picks the sender: groupId when true, the current user otherwise, while groupId
     * is always the receiver; the caption becomes the body and filePath goes to replySourceId.
     */
    public Message createLocationMessage(boolean sentToNearby, double latitude, double longitude,
                                         String caption, String groupId, String filePath) {
        String nearbyRecipientId = sentToNearby ? groupId : getUserId();
        Message message = new Message();
        message.requestId = UUID.randomUUID().toString();
        message.senderId = nearbyRecipientId;
        message.ownerId = getUserId();
        message.receiverId = groupId;
        message.type = MessageType.LOCATION;
        message.sentTime = DateUtils.getNowMillisGmt();
        message.body = caption;
        message.latitude = latitude;
        message.longitude = longitude;
        message.replySourceId = filePath;
        message.status = MessageState.NOT_SEND;
        return client.saveMessage(message);
    }

    /**
     * Uses the same sender rule, with groupId1 as receiver. Arguments are stored by position, not
     * by name: ownerId goes to localFileUrl, preview to fileName, the long groupId to size,
     * thumbnail to contentType, filePath to localThumbnailUrl and mediaPath to replySourceId.
     */
    public Message createPhotoMessage(boolean sentToNearby, String ownerId, String preview, long groupId,
                                      int width, int height, String thumbnail, String filePath, String caption,
                                      String groupId1, String mediaPath) {
        String nearbyRecipientId = sentToNearby ? groupId1 : getUserId();
        Message message = new Message();
        message.requestId = UUID.randomUUID().toString();
        message.senderId = nearbyRecipientId;
        message.ownerId = getUserId();
        message.receiverId = groupId1;
        message.type = MessageType.PHOTO;
        message.sentTime = DateUtils.getNowMillisGmt();
        message.body = caption;
        message.localFileUrl = ownerId;
        message.fileName = preview;
        message.size = groupId;
        message.contentType = thumbnail;
        message.replySourceId = mediaPath;
        message.status = MessageState.UPLOADING;
        message.height = height;
        message.width = width;
        message.localThumbnailUrl = filePath;
        return client.saveMessage(message);
    }

    /**
     * Same mapping as createPhotoMessage, plus duration; groupId1 is the receiver and the nearby
     * sender.
     */
    public Message createVideoMessage(boolean sentToNearby, String ownerId, String preview, long groupId,
                                      int width, int height, int duration, String thumbnail, String filePath,
                                      String caption, String groupId1, String mediaPath) {
        String nearbyRecipientId = sentToNearby ? groupId1 : getUserId();
        Message message = new Message();
        message.requestId = UUID.randomUUID().toString();
        message.senderId = nearbyRecipientId;
        message.ownerId = getUserId();
        message.receiverId = groupId1;
        message.sentTime = DateUtils.getNowMillisGmt();
        message.body = caption;
        message.replySourceId = mediaPath;
        message.type = MessageType.VIDEO;
        message.localFileUrl = ownerId;
        message.fileName = preview;
        message.size = groupId;
        message.height = height;
        message.width = width;
        message.duration = duration;
        message.contentType = thumbnail;
        message.status = MessageState.UPLOADING;
        message.localThumbnailUrl = filePath;
        return client.saveMessage(message);
    }

    /**
     * groupId is the receiver and the nearby sender, and groupId1 goes to replySourceId; the long
     * duration argument is stored as size, the int height as duration and filePath as contentType.
     */
    public Message createAudioMessage(boolean sentToNearby, String ownerId, String localPath, long duration,
                                      int height, String filePath, String caption, String groupId, String groupId1) {
        String nearbyRecipientId = sentToNearby ? groupId : getUserId();
        Message message = new Message();
        message.requestId = UUID.randomUUID().toString();
        message.senderId = nearbyRecipientId;
        message.ownerId = getUserId();
        message.receiverId = groupId;
        message.sentTime = DateUtils.getNowMillisGmt();
        message.body = caption;
        message.replySourceId = groupId1;
        message.type = MessageType.AUDIO;
        message.localFileUrl = ownerId;
        message.fileName = localPath;
        message.size = duration;
        message.contentType = filePath;
        message.duration = height;
        message.status = MessageState.UPLOADING;
        return client.saveMessage(message);
    }

    /**
     * groupId1 is the receiver and the nearby sender; localPath becomes the body, groupId the
     * fileName, groupId2 the contentType, mimeType the replySourceId and duration the size.
     */
    public Message createFileMessage(boolean sentToNearby, String ownerId, String groupId, long duration,
                                     String groupId2, String localPath, String groupId1, String mimeType) {
        String nearbyRecipientId = sentToNearby ? groupId1 : getUserId();
        Message message = new Message();
        message.requestId = UUID.randomUUID().toString();
        message.senderId = nearbyRecipientId;
        message.ownerId = getUserId();
        message.receiverId = groupId1;
        message.type = MessageType.FILE;
        message.sentTime = DateUtils.getNowMillisGmt();
        message.body = localPath;
        message.localFileUrl = ownerId;
        message.fileName = groupId;
        message.size = duration;
        message.replySourceId = mimeType;
        message.contentType = groupId2;
        message.status = MessageState.UPLOADING;
        return client.saveMessage(message);
    }

    /**
     * Always sent as the current user, whatever the conversation type; thumbnail goes to
     * replySourceId.
     */
    public Message createBotMessage(BotMessage botMessage, String recipientId, String thumbnail) {
        Message message = new Message();
        message.requestId = UUID.randomUUID().toString();
        message.senderId = getUserId();
        message.ownerId = getUserId();
        message.replySourceId = thumbnail;
        message.receiverId = recipientId;
        message.type = MessageType.BOT;
        message.sentTime = DateUtils.getNowMillisGmt();
        // The type code is joined directly to the formatted text with no separator, so a code of 3
        // and formatted text "hi" give "3hi".
        message.body = botMessage.getType().getCode() + botFormatter.format(botMessage);
        message.status = MessageState.NOT_SEND;
        return client.saveMessage(message);
    }

    public void sendTypingStatus(UserTypingRequest request, ResultCallback callback) {
        client.sendTyping(request, callback);
    }

    /**
     * Stores the message again as a fresh pending entry and returns its new local id.
     */
    public long enqueueMessage(Message message) {
        // stored again under a local id derived from its timestamp
        repository.deleteAll(Collections.singletonList(message.id));
        // This must follow the delete above, which still needs the old id as its key; a sentTime
        // of 1234 gives the id 123400.
        message.id = message.sentTime * 100L;
        message.status = MessageState.NOT_SEND;
        // Status and retry count are reset so that the entry starts as an untried send.
        message.retryCount = 0;
        repository.insert(message);
        return message.id;
    }

    /**
     * Removes a message that never reached the server from the local store only.
     */
    public void deleteLocalMessage(Message message) {
        repository.deleteAll(Collections.singletonList(message.id));
    }

    /**
     * The local id of the stored message this one was forwarded from, looked up by its server id;
     * the message's own id when that message is not stored here.
     */
    public long getForwardSourceId(Message message) {
        Message source = repository.getByUid(message.forwardSourceId);
        return source != null ? source.id : message.id;
    }

    public void updateMessageStatus(long messageId, MessageState state) {
        repository.updateState(messageId, state);
    }

    /**
     * Takes the string message id, not the long local id that the store methods use.
     */
    public void updateMessage(String recipientId, String messageId, String body, ResultCallback callback) {
        PrivateMessageUpdateRequest request = new PrivateMessageUpdateRequest();
        request.setBody(body);
        request.setReceiverId(recipientId);
        request.setMessageId(messageId);
        client.updatePrivateMessage(request, callback);
    }

    /**
     * fetchOwner is sent as the request's next flag, timestamp as its sentTime and recipientId as
     * its profileId; results arrive only through the callback.
     */
    public void fetchMessages(String recipientId, long timestamp, boolean fetchOwner,
                              ResultCallback callback) {
        PrivateMessageGetRequest request = new PrivateMessageGetRequest();
        request.setNext(fetchOwner);
        request.setProfileId(recipientId);
        request.setSentTime(timestamp);
        client.getPrivateMessage(request, callback);
    }

    /**
     * Looks the message up by its string id together with the current user.
     */
    public Message findMessage(String messageId) {
        return repository.getPair(messageId, getUserId());
    }

    /**
     * The callback gets onSuccess at once, before any server call. When the client is connected, a
     * history fetch starting at the message's sentTime follows.
     */
    public void syncMessages(String recipientId, Message message, int messagesLimit,
                             ResultCallback callback) {
        repository.getMessagesInRange(recipientId, getUserId(), message.id, message.sentTime,
                messagesLimit);
        callback.onSuccess();
        if (client.isConnected()) {
            fetchMessages(recipientId, message.sentTime, false,
                    new DelegatingCallback(callback) {
                        @Override
                        public void onSuccess() {
                            logger.debug("get message history succeeded");
                        }
                    });
        }
    }

    /**
     * Returns at most messagesLimit of the current user's messages in this conversation, paged
     * from the given message's id and sentTime; an unknown id gives a new empty list.
     */
    public List<Message> getMessagesBefore(String recipientId, Long messageId,
                                           int messagesLimit) {
        Message message = repository.getById(messageId);
        if (message != null) {
            return repository.getMessagesPage(recipientId, getUserId(), message.id, message.sentTime,
                    messagesLimit);
        }
        return new ArrayList<>();
    }

    /**
     * Works as getMessagesBefore, filtered to a single message type.
     */
    public List<Message> getMessagesBeforeOfType(String recipientId, Long messageId,
                                                 int messagesLimit,
                                                 MessageType messageType) {
        Message message = repository.getById(messageId);
        if (message != null) {
            return repository.getMessagesByType(recipientId, getUserId(), messageId, message.sentTime,
                    messagesLimit, messageType);
        }
        return new ArrayList<>();
    }

    /**
     * Sends a view request for the message names the repository holds for this conversation. It is
     * skipped with onNotDone only when the unread count is zero and there are no names; if either
     * one is present, the request goes out.
     */
    public void markAsViewed(String recipientId, ResultCallback callback) {
        List<String> messageIds = repository.getNames(recipientId, getUserId());

        if (settings.getById(recipientId).getUnreadCount() == 0L && CollectionUtils.isEmpty(messageIds)) {
            logger.debug("messageView request is not sent, there is no not messageView message in "
                    + "conversation {}", recipientId);
            callback.onNotDone();
            return;
        }

        logger
                .debug("set all sent message of {} as messageView", recipientId);

        PrivateMessageViewRequest request = new PrivateMessageViewRequest();
        request.setSenderId(recipientId);
        request.setMessageIds(messageIds);
        client.viewPrivateMessage(request, callback);
    }
}

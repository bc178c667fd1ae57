/*
 * Copies every field of a server message notification onto an existing Message in place, and
 * derives a hash for a message's local file. Text fields that arrive HTML-escaped (body, content
 * type, file name) go through StringUtils.unescapeHtml so they are stored as plain characters.
 */
package garteto.format;

import im.bato.common.model.notification.message.MessageNotification;

import java.io.File;

import garteto.model3.Message;
import garteto.model3.MessageState;

public class MessageMapper {
    private MessageMapper() {
    }

    /**
     * Update a message data with data from the message notification.
     * In the case when the state of a message is a SEEN,
     * it shouldn't become any other state.
     *
     * @param message      The message
     * @param notification The message notification
     */
    public static void applyNotification(Message message, MessageNotification notification) {
        message.forwardSourceId = notification.getForwardSourceId();
        message.messageId = notification.getMessageId();
        message.replySourceId = notification.getReplySourceId();
        message.senderId = notification.getSenderId();
        message.fileId = notification.getFileId();
        // SEEN is terminal: a later notification with any other status leaves it in place, while
        // any other current status is overwritten by the notification's.
        if (message.status != MessageState.SEEN) {
            message.status = MessageState.fromStatus(notification.getStatus());
        }
        message.receiverId = notification.getReceiverId();
        message.body = StringUtils.unescapeHtml(notification.getBody());
        message.edited = notification.isEdited();
        message.type = notification.getType();
        message.stickerGroupId = notification.getStickerGroupId();
        message.stickerId = notification.getStickerId();
        message.contentType = StringUtils.unescapeHtml(notification.getContentType());
        message.duration = notification.getDuration();
        message.height = notification.getHeight();
        message.thumbnailId = notification.getThumbnailId();
        message.ownerId = notification.getOwnerId();
        message.width = notification.getWidth();
        message.fileName = StringUtils.unescapeHtml(notification.getFileName());
        message.messageId = notification.getMessageId();
        message.sentTime = notification.getSentTime();
        message.size = notification.getSize();
        message.latitude = notification.getLatitude();
        message.longitude = notification.getLongitude();
        // Without metadata the hit, forward, like, dislike and like-status values keep whatever
        // the message already held.
        if (notification.getMetadata() != null) {
            message.hits = (notification.getMetadata().getHits());
            message.forwards = (notification.getMetadata().getForwards());
            message.likes = (notification.getMetadata().getLikes());
            message.dislikes = (notification.getMetadata().getDislikes());
            message.likeStatus = (notification.getMetadata().getLikeStatus());
        }
    }

    public static String getLocalFilePath(Message message) {
        // Returns the MD5 from FileUtils.getFileMd5 for the file at localFileUrl, not the path
        // itself; a null localFileUrl makes the File constructor throw NullPointerException.
        File file = new File(message.localFileUrl);
        return FileUtils.getFileMd5(file);
    }
}

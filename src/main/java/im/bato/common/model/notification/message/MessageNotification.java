package im.bato.common.model.notification.message;

import im.bato.common.model.MessageStatus;
import im.bato.common.model.MessageType;
import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * One chat message, private, group or channel, as pushed, echoed back to its sender or listed.
 * The same class is read for MESSAGE_ADD, MESSAGE and an accepted conversation request, and
 * reports MESSAGE for all of them. The echo to the sender carries the requestId of the send
 * request, which pairs it with the locally queued copy. body and fileName arrive HTML-escaped.
 * Only the fields of the message's type are set; the rest stay null or 0.
 */
public class MessageNotification extends NotificationAbstract {
    private String messageId;
    private String senderId;
    /**
     * The other user for a private message, otherwise the group or channel id.
     */
    private String receiverId;
    /**
     * The author whose profile is fetched along with the conversation.
     */
    private String ownerId;
    private MessageType type;
    private String body;
    private MessageStatus status;
    /**
     * Milliseconds since the epoch, set by the server.
     */
    private long sentTime;
    private boolean edited;
    private String fileId;
    private String thumbnailId;
    private String fileName;
    private String contentType;
    /**
     * File size in bytes.
     */
    private long size;
    private int width;
    private int height;
    /**
     * Length of an audio or video file.
     */
    private int duration;
    /**
     * Boxed, so a message without a location keeps both coordinates null.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Id of the message this one answers.
     */
    private String replySourceId;
    /**
     * Id of the message this one is a forward of.
     */
    private String forwardSourceId;
    private String stickerId;
    private String stickerGroupId;
    /**
     * Channel post counters; null for other messages.
     */
    private MessageMetadata metadata;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.MESSAGE;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getThumbnailId() {
        return thumbnailId;
    }

    public void setThumbnailId(String thumbnailId) {
        this.thumbnailId = thumbnailId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getReplySourceId() {
        return replySourceId;
    }

    public void setReplySourceId(String replySourceId) {
        this.replySourceId = replySourceId;
    }

    public String getForwardSourceId() {
        return forwardSourceId;
    }

    public void setForwardSourceId(String forwardSourceId) {
        this.forwardSourceId = forwardSourceId;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getStickerGroupId() {
        return stickerGroupId;
    }

    public void setStickerGroupId(String stickerGroupId) {
        this.stickerGroupId = stickerGroupId;
    }

    public MessageMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(MessageMetadata metadata) {
        this.metadata = metadata;
    }
}

package im.bato.common.model.request.message;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import im.bato.common.model.MessageType;
import im.bato.common.model.request.RequestAbstract;
import im.bato.common.model.validator.JsonHtmlScapeDeserializer;

/**
 * One request type for private, group, channel and cloud messages; the path chooses which, and
 * receiverId names the peer, the group or the channel (CurrentUserApi.sendCloudMessage overwrites
 * it with the current user). The server echoes requestId in the resulting message notification.
 * Only the fields that fit the message type need to be set; the rest stay null and are left out of
 * the JSON. The field names are those of the message notification.
 */
public class MessageSendRequest extends RequestAbstract {
    private String receiverId;
    private MessageType type;
    /**
     * Text of a text message, caption of a media message, or the bot command.
     */
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String body;
    /**
     * Id of the message replied to.
     */
    private String replySourceId;
    /**
     * Id of the message this one was forwarded from.
     */
    private String forwardSourceId;
    /**
     * File host id of the uploaded media.
     */
    private String fileId;
    private String thumbnailId;
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String fileName;
    @JsonDeserialize(using = JsonHtmlScapeDeserializer.class)
    private String contentType;
    /**
     * Media fields are boxed, so those that do not apply stay null.
     */
    private Long size;
    private Integer width;
    private Integer height;
    private Integer duration;
    private Double latitude;
    private Double longitude;
    private String stickerId;
    private String stickerGroupId;

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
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

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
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
}

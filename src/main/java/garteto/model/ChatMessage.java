package garteto.model;

import im.bato.common.model.MessageType;

import garteto.model3.MessageState;

/**
 * A message as the conversation screen shows it: its local id, kind, text or attached file, delivery
 * state, and the one-line preview the reply and edit bars show.
 */
public class ChatMessage {
    public long id;
    public String conversationId;
    /**
     * For a forwarded or channel message, the profile it came from.
     */
    public String sourceProfileId;
    public MessageType type;
    public String text;
    public MessageState status;
    public String fileUrl;
    public String fileName;
    /**
     * MIME type of the attached file.
     */
    public String fileType;
    /**
     * Size of the attached file in bytes.
     */
    public long fileSize;
    public Double latitude;
    public Double longitude;
    private boolean deleted;
    private CharSequence preview;

    /**
     * Boxes id, so the result is never null.
     */
    public Long getId() {
        return id;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setPreview(CharSequence preview) {
        this.preview = preview;
    }

    /**
     * Saved means the server holds the message: PERSIST or SEEN. A null status gives false.
     */
    public boolean isSaved() {
        return status == MessageState.PERSIST || status == MessageState.SEEN;
    }

    /**
     * Photos, GIFs and videos, the kinds the media gallery opens. Files and audio are not media here.
     */
    public boolean isMedia() {
        return type == MessageType.PHOTO || type == MessageType.GIF || type == MessageType.VIDEO;
    }
}

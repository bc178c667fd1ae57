package garteto.model3;

import im.bato.common.model.MessageType;
import im.bato.common.model.bot.form.FilledFormMessage;
import im.bato.common.model.bot.form.FormMessage;
import im.bato.common.model.bot.payment.PaymentMessage;
import im.bato.common.model.notification.message.MessageMetadata;

import java.io.File;

import garteto.format.StringUtils;
import garteto.model.ProfileModel;

/**
 * Mutable message record; most fields are public and are read and written directly.
 */
public class Message {

    private String extra;
    public String recipientName;
    public MessageType type;
    /**
     * Starts as NOTHING rather than null.
     */
    public MessageMetadata.LikeStatus likeStatus = MessageMetadata.LikeStatus.NOTHING;
    public boolean edited;
    public int playbackPosition;
    public long referenceId;
    private boolean deleted;
    private boolean pinned;
    private boolean hidden;
    public String body;
    public String senderId;
    /**
     * Boxed types allow null, so the coordinates and liked can each be unset as well as set.
     */
    public Double latitude;
    public Double longitude;
    public Boolean liked;
    public int width;
    public int height;
    public int retryCount = 0;
    public int progress = -1;

    private File file;
    private boolean fileAttached;
    private Message replyTo;
    private File thumbFile;
    private ProfileModel uploadInfo;
    private ProfileModel downloadInfo;
    private PaymentMessage payment;
    private FormMessage form;
    private FilledFormMessage filledForm;
    private CharSequence displayText;
    private String statusText;
    /**
     * Set by the conversation view model when the current user sent the message, or runs the
     * channel whose posts these are; the bubble bindings read it as the own side.
     */
    private boolean acked;
    private boolean forwarded;
    /**
     * Screen state set by the conversation view model: selection, the highlight of a message
     * scrolled to, a download in progress and audio playback.
     */
    private boolean selected;
    private boolean highlighted;
    private boolean downloading;
    private boolean playing;

    public int duration;

    /**
     * The message_model columns not covered above (senderId, type, body, likeStatus, duration,
     * width, height, edited, latitude, longitude and retryCount are). id is the table's
     * autoincrement key; messageId is the server's id, null until the server has the message.
     */
    public long id;
    public String requestId;
    public String messageId;
    public String replySourceId;
    public String forwardSourceId;
    public String ownerId;
    public String receiverId;
    public long sentTime;
    public MessageState status;
    public long forwards;
    public long hits;
    public long likes;
    public long dislikes;
    public String contentType;
    public String fileId;
    public String thumbnailId;
    public String fileName;
    public long size;
    public String stickerGroupId;
    public String stickerId;
    public String localFileUrl;
    public String localThumbnailUrl;
    /**
     * Null when unset, as the column allows.
     */
    public Boolean waitForResponse;
    private String originalMessageIdForForward;

    public String getOriginalMessageIdForForward() {
        return originalMessageIdForForward;
    }

    public void setOriginalMessageIdForForward(String originalMessageIdForForward) {
        this.originalMessageIdForForward = originalMessageIdForForward;
    }

    /**
     * Boxes localId, so the result is never null, even when localId was never assigned and is 0.
     */
    public Long getLocalId() {
        return id;
    }

    /**
     * fileAttached stays in step with file only when file is set through this method.
     */
    public void setFile(File file) {
        this.file = file;
        this.fileAttached = (file != null);
    }

    public boolean isFileAttached() {
        return fileAttached;
    }

    public Message getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(Message replyTo) {
        this.replyTo = replyTo;
    }

    public void setThumbFile(File thumbFile) {
        this.thumbFile = thumbFile;
    }

    public ProfileModel getUploadInfo() {
        return uploadInfo;
    }

    public void setUploadInfo(ProfileModel uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    public ProfileModel getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(ProfileModel downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public PaymentMessage getPayment() {
        return payment;
    }

    public void setPayment(PaymentMessage payment) {
        this.payment = payment;
    }

    public FormMessage getForm() {
        return form;
    }

    public void setForm(FormMessage form) {
        this.form = form;
    }

    public FilledFormMessage getFilledForm() {
        return filledForm;
    }

    public void setFilledForm(FilledFormMessage filledForm) {
        this.filledForm = filledForm;
    }

    public CharSequence getDisplayText() {
        return displayText;
    }

    public void setDisplayText(CharSequence displayText) {
        this.displayText = displayText;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public boolean isAcked() {
        return acked;
    }

    public void setAcked(boolean acked) {
        this.acked = acked;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * Only PERSIST and SEEN count as stored; a null state gives false.
     */
    public boolean isStored() {
        return status == MessageState.PERSIST || status == MessageState.SEEN;
    }

    /**
     * An empty forward source still counts; only null does not.
     */
    public boolean hasForwardSource() {
        return forwardSourceId != null;
    }

    /**
     * Checks the reply source; a blank string counts as absent.
     */
    public boolean hasReplySource() {
        return StringUtils.isNotBlank(replySourceId);
    }

    public boolean isForwarded() {
        // Nothing sets the flag from stored data; a message with a forward source is forwarded.
        return forwarded || forwardSourceId != null;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * The current user's own (acked) messages can be deleted, action messages never.
     */
    public boolean canDelete() {
        return acked && type != MessageType.ACTION;
    }

    /**
     * The sender's profile is the download info; an unknown sender shows as anonymous.
     */
    public boolean isAnonymous() {
        return downloadInfo == null;
    }

    public boolean isReplyVisible() {
        return hasReplySource() && replyTo != null;
    }

    public boolean hasReplyToAnonymous() {
        return isReplyVisible();
    }

    public boolean hasForwardHeaderAnonymous() {
        return isForwarded();
    }

    public void setForwarded(boolean forwarded) {
        this.forwarded = forwarded;
    }

    public boolean hasMedia() {
        return type == MessageType.AUDIO || type == MessageType.FILE || type == MessageType.PHOTO || type == MessageType.GIF || type == MessageType.VIDEO || type == MessageType.STICKER;
    }

    public boolean isVisualMedia() {
        return type == MessageType.PHOTO || type == MessageType.GIF || type == MessageType.VIDEO;
    }

    /**
     * STICKER and LOCATION have a visual preview here but are not visual media under
     * isVisualMedia.
     */
    public boolean hasVisualPreview() {
        return type == MessageType.PHOTO || type == MessageType.GIF || type == MessageType.VIDEO || type == MessageType.STICKER || type == MessageType.LOCATION;
    }

    /**
     * The state list covers every MessageState except UNKNOWN, so an acked message counts as
     * delivered unless its state is UNKNOWN or null.
     */
    public boolean isDelivered() {
        return acked && (status == MessageState.SEEN || status == MessageState.PERSIST || status == MessageState.FAILED_TO_SEND || status == MessageState.SENDING || status == MessageState.NOT_SEND || status == MessageState.UPLOADING);
    }

    // messages are equal when any one of their identifiers matches
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals a plain Message.
        if (o == null || getClass() != o.getClass()) return false;

        Message message = (Message) o;

        // An unassigned localId is 0 and matches nothing; the other identifiers decide.
        if (id != 0 && id == message.id) return true;
        if (requestId != null && requestId.equals(message.requestId)) return true;
        if (messageId != null && messageId.equals(message.messageId)) return true;

        return false;
    }

    @Override
    public int hashCode() {
        // One matching identifier is enough for equality, so no single identifier can feed the
        // hash; every message shares the same hash code.
        return 0;
    }
}

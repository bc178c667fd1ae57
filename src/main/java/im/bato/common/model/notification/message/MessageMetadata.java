package im.bato.common.model.notification.message;

/**
 * Counters of one channel post, plus how the current user rated it. Not a notification itself: it
 * travels inside MessageNotification and MessageMetadataUpdateNotification. Two instances are equal
 * when their messageId is, so a set keeps one entry per message.
 */
public class MessageMetadata {

    /**
     * The current user's rating of a post. NOTHING means neither liked nor disliked.
     */
    public enum LikeStatus {
        LIKE,
        DISLIKE,
        NOTHING,
    }

    private String messageId;
    private long likes;
    private long dislikes;
    private long forwards;
    private long hits;
    /**
     * Null when the server did not say; receivers then keep the rating they already have.
     */
    private LikeStatus likeStatus;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public long getLikes() {
        return likes;
    }

    public void setLikes(long likes) {
        this.likes = likes;
    }

    public long getDislikes() {
        return dislikes;
    }

    public void setDislikes(long dislikes) {
        this.dislikes = dislikes;
    }

    public long getForwards() {
        return forwards;
    }

    public void setForwards(long forwards) {
        this.forwards = forwards;
    }

    public long getHits() {
        return hits;
    }

    public void setHits(long hits) {
        this.hits = hits;
    }

    public LikeStatus getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(LikeStatus likeStatus) {
        this.likeStatus = likeStatus;
    }

    /**
     * Compares messageId only; two entries for the same message with different counts are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MessageMetadata that = (MessageMetadata) o;
        return messageId == null ? that.messageId == null : messageId.equals(that.messageId);
    }

    @Override
    public int hashCode() {
        return messageId == null ? 0 : messageId.hashCode();
    }
}

package im.bato.common.model.notification.profile;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

/**
 * One avatar of a profile: the full image and its thumbnail are separate file ids. It is pushed on
 * its own after an avatar is added, and also sent inside profile notifications as their avatar
 * list, where profileId may be missing and is filled in by the receiver.
 */
public class ProfileAvatarAddNotification extends NotificationAbstract {
    private String profileId;
    private String avatarId;
    private String thumbnailId;
    private int width;
    private int height;
    /**
     * Milliseconds since the epoch. 0 when the server sent no time.
     */
    private long creation;

    public ProfileAvatarAddNotification() {
    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.PROFILE_AVATAR_ADD;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public String getThumbnailId() {
        return thumbnailId;
    }

    public void setThumbnailId(String thumbnailId) {
        this.thumbnailId = thumbnailId;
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

    public long getCreation() {
        return creation;
    }

    public void setCreation(long creation) {
        this.creation = creation;
    }
}

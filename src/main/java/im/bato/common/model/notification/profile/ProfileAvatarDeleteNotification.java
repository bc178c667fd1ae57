/*
 * Carries the profile id and avatar id of a deleted avatar, with the PROFILE_AVATAR_DELETE type.
 */
package im.bato.common.model.notification.profile;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

public class ProfileAvatarDeleteNotification extends NotificationAbstract {
    private String profileId;
    private String avatarId;

    /**
     * Leaves both ids null until their setters run.
     */
    public ProfileAvatarDeleteNotification() {
    }

    /**
     * Takes the profile id first and the avatar id second. Both are Strings, so swapped arguments
     * still compile but mislabel the two values.
     */
    public ProfileAvatarDeleteNotification(String profileId, String avatarId) {
        this.profileId = profileId;
        this.avatarId = avatarId;

    }

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.PROFILE_AVATAR_DELETE;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}

package im.bato.common.model.notification.profile;

import im.bato.common.model.notification.NotificationAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields shared by every notification that describes a whole profile (user, contact, group,
 * channel, bot). displayName and description arrive HTML-escaped, as the server stores them;
 * readers unescape them. avatars starts empty, so a body without an avatars key still gives a
 * list; only an explicit null in the JSON makes it null.
 */
public abstract class ProfileNotificationAbstract extends NotificationAbstract {

    private String displayName;
    private String description;
    private List<ProfileAvatarAddNotification> avatars = new ArrayList<>();

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ProfileAvatarAddNotification> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<ProfileAvatarAddNotification> avatars) {
        this.avatars = avatars;
    }
}

package im.bato.common.model.notification.user;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;
import im.bato.common.model.request.user.UserUpdateRequest;

/**
 * The editable part of a user's profile after an update or a username change. Every field is sent
 * with its current value, and the receiver overwrites all of them, so a null here clears the
 * stored value.
 */
public class UserUpdateNotification extends NotificationAbstract {
    private String userId;
    private String username;
    private String displayName;
    private String description;
    /**
     * Milliseconds since the epoch; null when the user gave no birth date.
     */
    private Long birthDate;
    private UserUpdateRequest.Gender gender;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.USER_UPDATE;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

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

    public Long getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Long birthDate) {
        this.birthDate = birthDate;
    }

    public UserUpdateRequest.Gender getGender() {
        return gender;
    }

    public void setGender(UserUpdateRequest.Gender gender) {
        this.gender = gender;
    }
}

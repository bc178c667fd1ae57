package im.bato.common.model.notification.user;

import im.bato.common.model.notification.NotificationType;
import im.bato.common.model.notification.profile.ProfileNotificationAbstract;
import im.bato.common.model.request.user.UserUpdateRequest;

/**
 * A user's full profile, as answered to a profile get. The receiver keeps its stored mobile number
 * when mobileNumber is null, since the server sends it only to users allowed to see it.
 */
public class UserNotification extends ProfileNotificationAbstract {
    private String userId;
    private String username;
    private String mobileNumber;
    /**
     * Milliseconds since the epoch of the last activity; -1 means online now.
     */
    private long lastSeen;
    /**
     * Milliseconds since the epoch; boxed, so an unknown birth date stays null.
     */
    private Long birthDate;
    private UserUpdateRequest.Gender gender;

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.USER;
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

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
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

package im.bato.common.model.request.user;

import im.bato.common.model.request.RequestAbstract;

/**
 * CurrentUserApi fills userId with the current user, so only the avatar id comes from the caller.
 */
public class UserAvatarDeleteRequest extends RequestAbstract {
    private String userId;
    private String avatarId;

    public UserAvatarDeleteRequest() {
    }

    public UserAvatarDeleteRequest(String userId, String avatarId) {
        this.userId = userId;
        this.avatarId = avatarId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }
}

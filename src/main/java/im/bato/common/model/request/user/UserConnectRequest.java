package im.bato.common.model.request.user;

import im.bato.common.model.request.RequestAbstract;

/**
 * Sent directly by CurrentUserApi.connect, not through the request queue, so requestId stays null.
 */
public class UserConnectRequest extends RequestAbstract {
    /**
     * ApiClient passes 0; the server knows the user from the auth token.
     */
    private long userId;

    public UserConnectRequest() {
    }

    public UserConnectRequest(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

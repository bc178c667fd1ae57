package im.bato.common.model.request.user;

import im.bato.common.model.request.RequestAbstract;

/**
 * whereId is the conversation the user is typing in: the peer's user id or the group id.
 */
public class UserTypingRequest extends RequestAbstract {
    private String userId;
    private String whereId;

    public UserTypingRequest() {
    }

    public UserTypingRequest(String userId, String whereId) {
        this.userId = userId;
        this.whereId = whereId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWhereId() {
        return whereId;
    }

    public void setWhereId(String whereId) {
        this.whereId = whereId;
    }
}

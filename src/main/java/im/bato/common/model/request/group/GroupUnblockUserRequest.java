package im.bato.common.model.request.group;

/**
 * Names the blocked user as userId, since a blocked user is no longer a member.
 */
public class GroupUnblockUserRequest extends GroupRequestAbstract {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Group request listing the user ids to add, with an optional boxed expiration in seconds that
 * stays null when unset.
 */
package im.bato.common.model.request.group;

import java.util.Collections;
import java.util.List;

public class GroupMemberAddRequest extends GroupRequestAbstract {
    private Long expirationSecond;
    private List<String> userIds;

    public GroupMemberAddRequest() {
    }

    public GroupMemberAddRequest(String groupId, String userId) {
        this.groupId = groupId;
        // singletonList gives a fixed one-element list, so callers of getUserIds cannot add to it;
        // use setUserIds to pass several users.
        this.userIds = Collections.singletonList(userId);
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public Long getExpirationSecond() {
        return expirationSecond;
    }

    public void setExpirationSecond(Long expirationSecond) {
        this.expirationSecond = expirationSecond;
    }
}

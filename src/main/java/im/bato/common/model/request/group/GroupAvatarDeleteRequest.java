/*
 * Removes one avatar from a group; the two-argument constructor sets the inherited group id and
 * the avatar id at once.
 */
package im.bato.common.model.request.group;

public class GroupAvatarDeleteRequest extends GroupRequestAbstract {
    private String avatarId;

    /**
     * Empty constructor for building the request with the setters.
     */
    public GroupAvatarDeleteRequest() {
    }

    public GroupAvatarDeleteRequest(String groupId, String avatarId) {
        this.groupId = groupId;
        this.avatarId = avatarId;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }
}

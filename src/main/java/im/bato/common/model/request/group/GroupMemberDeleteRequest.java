/*
 * Group request naming one member to remove, with a block flag and an expiration in seconds.
 */
package im.bato.common.model.request.group;

public class GroupMemberDeleteRequest extends GroupRequestAbstract {
    /**
     * These are primitive fields, so when unset block is false and expirationSecond is 0, with no
     * null state to mark either as absent.
     */
    private boolean block;
    private long expirationSecond;
    private String memberId;

    public GroupMemberDeleteRequest() {
    }

    public GroupMemberDeleteRequest(String groupId, String memberId) {
        this.groupId = groupId;
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public boolean isBlock() {
        return block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public long getExpirationSecond() {
        return expirationSecond;
    }

    public void setExpirationSecond(long expirationSecond) {
        this.expirationSecond = expirationSecond;
    }
}

package im.bato.common.model.request.group;

/**
 * The member to promote goes out as memberId, while GroupAdminDeleteRequest names the admin to
 * demote as adminId.
 */
public class GroupAdminAddRequest extends GroupRequestAbstract {
    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}

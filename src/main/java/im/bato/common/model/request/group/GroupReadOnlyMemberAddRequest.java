/*
 * Names one member by memberId within the inherited group id; GroupReadOnlyMemberDeleteRequest
 * carries the same field to undo it.
 */
package im.bato.common.model.request.group;

/**
 * Makes an existing member read-only.
 */
public class GroupReadOnlyMemberAddRequest extends GroupRequestAbstract {
    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}

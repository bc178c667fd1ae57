/*
 * Same shape as GroupReadOnlyMemberAddRequest: one memberId under the inherited group id, for the
 * reverse operation.
 */
package im.bato.common.model.request.group;

/**
 * Lets a read-only member write again.
 */
public class GroupReadOnlyMemberDeleteRequest extends GroupRequestAbstract {
    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}

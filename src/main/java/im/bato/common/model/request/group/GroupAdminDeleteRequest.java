/*
 * Demotes one group admin, named by adminId, within the group id inherited from
 * GroupRequestAbstract.
 */
package im.bato.common.model.request.group;

public class GroupAdminDeleteRequest extends GroupRequestAbstract {
    private String adminId;

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }
}

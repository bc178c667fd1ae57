/*
 * Request naming a group to delete; the id constructor passes the id to the base class.
 */
package im.bato.common.model.request.group;

public class GroupDeleteRequest extends GroupRequestAbstract {

    public GroupDeleteRequest() {
    }

    public GroupDeleteRequest(String groupId) {
        super(groupId);
    }
}

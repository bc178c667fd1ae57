/*
 * Base for group requests holding the group id, which can be set by constructor, by setter or by
 * subclasses writing the protected field directly; the accessors are final.
 */
package im.bato.common.model.request.group;

import im.bato.common.model.request.RequestAbstract;

public abstract class GroupRequestAbstract extends RequestAbstract {
    protected String groupId;

    public GroupRequestAbstract() {
    }

    public GroupRequestAbstract(String groupId) {
        this.groupId = groupId;
    }


    public final String getGroupId() {
        return this.groupId;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}

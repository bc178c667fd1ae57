/*
 * An editable copy of a group profile's name and description that keeps validity flags current for
 * the edit form. Each setter stores its value, recomputes the flags in validate and then notifies
 * bindings.
 */
package garteto.groupmodel;

import im.bato.common.model.BaseModel;

import garteto.format.AppUtils;
import garteto.format.StringUtils;
import garteto.model.ProfileModel;

public class GroupEditModel extends BaseModel {

    private String groupName;
    private String groupDescription;

    public GroupEditModel(ProfileModel pre) {
        // pre is null for a new group, and then both fields start null. validate is not run here,
        // so the inherited flags keep their initial values until a setter is called.
        this.pre = pre;
        this.groupName = pre == null ? null : pre.displayName;
        this.groupDescription = pre == null ? null : pre.description;
    }

    @Override
    protected void validate() {
        // A blank name makes hasData false. For an existing group, hasData also needs a text
        // change or a changed avatar, and hasDataWithoutAvatar records whether the text alone
        // changed. Example: with pre name Team, the name Team 2 sets both flags true, while
        // keeping Team with only a new avatar sets hasData true and hasDataWithoutAvatar false.
        hasData = StringUtils.isNotBlank(groupName);
        if (pre != null) {
            boolean isChanged = AppUtils.isDifferent(groupName, pre.displayName) || AppUtils.isDifferent(groupDescription, pre.description);
            hasDataWithoutAvatar = hasData && isChanged;
            hasData = hasData && (isChanged || isAvatarChanged());
        }
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        validate();
        notifyChange();
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
        validate();
        notifyChange();
    }
}

/*
 * Presenter for the group profile sheet. copyLink fills a ProfileModel with group data from
 * GroupService, and the two actions send delete and leave requests for the id from getTitle().
 * groupService is set by field injection after construction.
 */
package garteto.groupmember;

import im.bato.common.ConversationViewModel;

import javax.inject.Inject;

import garteto.callback.ResultCallback;
import garteto.model.ProfileModel;

public class GroupProfilePresenter extends ConversationViewModel {

    @Inject
    protected GroupService  groupService;

    @Inject
    public GroupProfilePresenter() {
    }

    @Override
    protected void copyLink(ProfileModel item) {
        if (item == null) {
            return;
        }
        // Each of the four lookups is keyed by item.id and getUserId().
        item.setAdmin(groupService.isGroupMuted(item.id, getUserId()));
        item.setBlocked(groupService.isBlockedInGroup(item.id, getUserId()));
        item.setAdminCount(groupService.getUnreadCount(item.id));
        item.setBlockedCount(groupService.getBlockedCount(item.id));
    }

    public void deleteConversation(ResultCallback callback) {
        groupService.deleteGroup(getTitle(), callback);
    }

    public void leaveGroup(ResultCallback callback) {
        groupService.leaveGroup(getTitle(), callback);
    }

}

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

    /**
     * Adds per-user and per-group state to a loaded profile and ignores a null item. Mute and
     * block are checked against getUserId(). Both counts depend only on the group id.
     */
    @Override
    protected void copyLink(ProfileModel item) {
        if (item == null) {
            return;
        }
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

    /**
     * Muting and pinning are kept on this device only; the profile is read again so the sheet
     * shows the new state.
     */
    public void mute(String groupId) {
        groupService.setMuted(groupId, true);
        updateTitle(groupId);
    }

    public void unmute(String groupId) {
        groupService.setMuted(groupId, false);
        updateTitle(groupId);
    }

    public void pin(String groupId) {
        groupService.setPinned(groupId, true);
        updateTitle(groupId);
    }

    public void unpin(String groupId) {
        groupService.setPinned(groupId, false);
        updateTitle(groupId);
    }
}

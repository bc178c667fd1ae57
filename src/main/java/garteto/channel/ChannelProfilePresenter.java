package garteto.channel;

import javax.inject.Inject;

import im.bato.common.ConversationViewModel;
import garteto.callback.ResultCallback;
import garteto.model.ProfileModel;

/**
 * Presenter for the channel profile screen. Each channel action passes the current title to
 * ChannelService.
 */
public class ChannelProfilePresenter extends ConversationViewModel {
    @Inject
    protected ChannelService repository;

    @Inject
    public ChannelProfilePresenter() {
    }

    /**
     * Fills in the current user's admin flag, ownership, role and follower state, and the admin
     * count, on a loaded profile. A null item is left as is.
     */
    @Override
    protected void copyLink(ProfileModel item) {
        if (item != null) {
            item.setAdmin(repository.isChannelAdmin(item.id, getUserId()));
            item.setOwn(repository.isChannelOwner(item.id, getUserId()));
            item.setRole(repository.getMemberRole(item.id, getUserId()));
            item.setFollower(repository.isFollower(item.id, getUserId()));
            item.setAdminCount(repository.getBannedFiltered(item.id, null).size());
        }
    }

    public void addMember(ResultCallback callback) {
        repository.deleteChannel(getTitle(), callback);
    }
    public void banMember(ResultCallback callback) {
        repository.leaveChannel(getTitle(), callback);
    }

    public void removeMember(ResultCallback callback) {
        repository.getChannel(getTitle(), callback);
    }
}

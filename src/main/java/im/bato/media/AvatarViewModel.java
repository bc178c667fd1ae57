package im.bato.media;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import javax.inject.Inject;

import im.bato.common.ConversationViewModel;
import garteto.callback.ResultCallback;
import garteto.channel.ChannelService;
import garteto.groupmember.GroupService;
import garteto.model.ChatType;
import garteto.model.ProfileModel;

public class AvatarViewModel extends ConversationViewModel {

    @Inject
    protected GroupService groupRepository;

    @Inject
    protected ChannelService channelRepository;

    private ObservableBoolean ownProfile = new ObservableBoolean();
    private ObservableInt selectedIndex = new ObservableInt();
    private ObservableInt avatarCount = new ObservableInt();

    @Inject
    public AvatarViewModel() {
    }

    @Override
    protected void copyLink(ProfileModel profile) {
        if (profile == null) {
            return;
        }
        // && binds tighter than ||. The flag is true for the user's own profile, a group where
        // isGroupMuted holds for the user, or a channel the user administers.
        this.ownProfile.set(session.getUserId().equals(profile.id)
                || profile.type == ChatType.GROUP && groupRepository.isGroupMuted(profile.id, session.getUserId())
                || profile.type == ChatType.CHANNEL && channelRepository.isChannelAdmin(profile.id, session.getUserId()));
        avatarCount.set(getAvatarModels().size());
    }

    public ObservableBoolean getIsOwnProfile() {
        return ownProfile;
    }

    public ObservableInt getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex.set(index);
    }

    public ObservableInt getAvatarCount() {
        return avatarCount;
    }

    public void deleteAvatar(String avatarId, ResultCallback callback) {
        ProfileModel profile = getAvatarLiveData().getValue();
        if (profile == null) {
            return;
        }
        // The own-profile check comes first, so the user's own avatar is always deleted through
        // the session.
        if (session.getUserId().equals(profile.id)) {
            session.deleteAvatar(avatarId, callback);
        } else if (profile.type == ChatType.GROUP) {
            groupRepository.deleteAvatar(profile.id, avatarId, callback);
        } else if (profile.type == ChatType.CHANNEL) {
            channelRepository.deleteAvatar(profile.id, avatarId, callback);
        } else {
            // A null profile returns above without calling back. Any chat type other than group or
            // channel throws.
            throw new IllegalStateException("unhandled profile type in avatar deleteChannel " + profile.type);
        }
    }
}

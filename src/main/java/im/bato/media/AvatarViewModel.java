package im.bato.media;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import im.bato.common.model.AvatarModel;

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
    /**
     * The avatars last shown for the profile, so a deletion can still be matched after its row is
     * gone from the database.
     */
    private List<AvatarModel> shownAvatars = new ArrayList<>();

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
        shownAvatars = getAvatarModels();
        avatarCount.set(getAvatarModels().size());
    }

    public ObservableBoolean getVisible() {
        return ownProfile;
    }

    public ObservableInt getCurrentPosition() {
        return selectedIndex;
    }

    public void setCurrentPage(int index) {
        this.selectedIndex.set(index);
    }

    public ObservableInt getTotalCount() {
        return avatarCount;
    }

    /**
     * The profile id is the title that the avatar list and count are looked up by.
     */
    public void setProfileId(String profileId) {
        forceTitle(profileId);
    }

    /**
     * True when the avatar is one of those shown, or is now stored for the shown profile.
     */
    public boolean isOwnAvatar(String avatarId) {
        return containsAvatar(shownAvatars, avatarId) || containsAvatar(getAvatarModels(), avatarId);
    }

    private static boolean containsAvatar(List<AvatarModel> avatars, String avatarId) {
        if (avatars == null || avatarId == null) {
            return false;
        }
        for (AvatarModel avatar : avatars) {
            if (avatarId.equals(avatar.avatarId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reloads the shown profile, so its avatar list, count and pages are read again from the
     * database, which no longer holds the removed avatar.
     */
    public void removeAvatar(String avatarId) {
        forceTitle(getTitle());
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
            groupRepository.deleteGroupAvatar(profile.id, avatarId, callback);
        } else if (profile.type == ChatType.CHANNEL) {
            channelRepository.deleteAvatar(profile.id, avatarId, callback);
        } else {
            // A null profile returns above without calling back. Any chat type other than group or
            // channel throws.
            throw new IllegalStateException("unhandled profile type in avatar deleteChannel " + profile.type);
        }
    }
}

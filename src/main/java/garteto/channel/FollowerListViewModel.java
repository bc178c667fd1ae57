/*
 * Loads a channel's followers for display and sends membership changes through ChannelService. The
 * members MediatorLiveData has two sources: a new title loads getFollowers with no filter, and a
 * new query loads getFollowers for the current title with that query. Each load records the size
 * in followerCount, annotates every item with contact, presence, role, owner and current-user
 * flags, sorts by display name and publishes. The add, remove and ban methods pass the current
 * titleLiveData value, a member id and the caller's callback to the repository.
 */
package garteto.channel;

import android.content.Context;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import im.bato.common.BaseListViewModel;
import garteto.callback.ResultCallback;
import garteto.format.AppUtils;
import garteto.model.MemberWithRole;
import garteto.model.ProfileModel;

public class FollowerListViewModel extends BaseListViewModel {

    @Inject
    protected ChannelService repository;
    @Inject
    protected Context context;

    private final ObservableInt followerCount = new ObservableInt();

    private final MediatorLiveData<List<MemberWithRole>> members = new MediatorLiveData<>();

    @Inject
    public FollowerListViewModel() {

        // Registered before injection; the loads need repository and context, and the sources run
        // only while members has an active observer.
        members.addSource(titleLiveData, s -> loadMembers(s));
        members.addSource(query, s -> onTitleSelected(s));

    }

    /**
     * Passes null as the query, so a new title shows all followers; for title "c1" this asks
     * getFollowers("c1", null).
     */
    private void loadMembers(String title) {

        List<MemberWithRole> items = repository
                .getFollowers(title, null);

        // followerCount is the size of this result, filtered or not, taken before annotation and
        // sorting, which keep the size.
        followerCount.set(items.size());
        sortItems(items);

        members.setValue(items);
    }

    /**
     * title holds the query text here; with query "an" and title "c1" in titleLiveData this
     * becomes getFollowers("c1", "an").
     */
    private void onTitleSelected(String title) {

        List<MemberWithRole> items = repository
                .getFollowers(
                        titleLiveData.getValue(),
                        title);

        followerCount.set(items.size());
        sortItems(items);

        members.setValue(items);
    }

    /**
     * Case-insensitive comparison of AppUtils display names, so "bob" sorts before "Carl".
     */
    private int compareByName(MemberWithRole lhs, MemberWithRole rhs) {
        return AppUtils.getDisplayName(context, lhs).compareToIgnoreCase(AppUtils.getDisplayName(context, rhs));
    }

    private void prepareItems(List<MemberWithRole> items) {
        Collections.sort(items, this::compareByName);
    }

    /**
     * Annotates each item in place, reading getTitle() for every item to look up its role and
     * owner flag, then sorts the same list by display name; the list must be modifiable.
     */
    private void sortItems(List<MemberWithRole> followers) {

        for (MemberWithRole profile : followers) {
            profile.setContact(repository.getContact(profile.id));
            profile.setPresence(repository.getPresence(profile.id));

            String key = getTitle();
            profile.setRelation(repository.getMemberRole(key, profile.id));
            profile.setOwner(repository.isChannelOwner(key, profile.id));
            // An item counts as the current user when its id is the user's id.
            profile.setCurrentUser(profile.id.equals(getUserId()));
        }

        prepareItems(followers);
    }

    @Override
    protected void copyLink(ProfileModel model) {
        // A null model is left as is; otherwise the admin flag, role and follower state are
        // refreshed for the current user.
        if (model != null) {
            model.setAdmin(
                    repository.isChannelAdmin(model.id, getUserId()));

            model.setRelation(repository.getMemberRole(model.id, getUserId()));
            model.setFollower(
                    repository.isFollower(model.id, getUserId())
            );
        }
    }

    public LiveData<List<MemberWithRole>> getMembers() {
        return members;
    }

    public ObservableInt getFollowerCount() {
        return followerCount;
    }

    /**
     * Expects the avatar LiveData to hold a profile; its admin flag is returned as is.
     */
    public boolean isAdmin() {
        ProfileModel profileModel = getAvatarLiveData().getValue();

        return profileModel.isAdmin();
    }

    public boolean canManage() {
        ProfileModel profileModel = getAvatarLiveData().getValue();

        return profileModel.canManage();
    }

    public void addMember(String memberId, ResultCallback rc) {

        repository.removeAdmin(titleLiveData.getValue(), memberId, rc);
    }

    public void removeMember(String memberId, ResultCallback rc) {

        repository.addAdmin(titleLiveData.getValue(), memberId, rc);
    }

    /**
     * Removes memberId from the followers of the channel held in titleLiveData through
     * removeFollower.
     */
    public void banMember(String memberId, ResultCallback rc) {

        repository.removeFollower(titleLiveData.getValue(), memberId, rc);
    }
}

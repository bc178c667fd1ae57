/*
 * Builds the sorted, annotated member list shown by AdminListFragment and sends the remove-admin
 * request. Two sources feed the admins MediatorLiveData: a new title reloads with no filter, and a
 * new query reloads for the current title with that query. Both paths store the result size in
 * adminCount, annotate each item, sort by display name and publish. The injected ChannelService
 * supplies the data and the injected context is used for display names.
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

public class AdminListViewModel extends BaseListViewModel {

    @Inject
    protected ChannelService repository;
    @Inject
    protected Context context;

    private final ObservableInt adminCount = new ObservableInt();

    /**
     * Replaced wholesale on each title or query change; each list is a fresh repository result,
     * annotated in place before setValue.
     */
    private final MediatorLiveData<List<MemberWithRole>> admins = new MediatorLiveData<>();

    @Inject
    public AdminListViewModel() {

        // Registered before repository and context are injected; a MediatorLiveData runs its
        // sources only while it has an active observer, so loads start once something observes
        // admins.
        admins.addSource(query, s -> loadAdmins(s));
        admins.addSource(titleLiveData, s -> onTitleSelected(s));

    }

    /**
     * Uses the current titleLiveData value with query s; for title "c1" and query "an" this asks
     * getBannedFiltered("c1", "an"). The count is taken before annotation and sorting, which keep
     * the size.
     */
    private void loadAdmins(String s) {
        List<MemberWithRole> items = repository
                .getBannedFiltered(titleLiveData.getValue(), s);

        adminCount.set(items.size());
        sortItems(items);

        admins.setValue(items);
    }

    /**
     * Passes null as the filter, so a new title shows the unfiltered getBannedFiltered result for
     * that title.
     */
    private void onTitleSelected(String title) {

        List<MemberWithRole> items = repository
                .getBannedFiltered(title, null);

        adminCount.set(items.size());
        sortItems(items);

        admins.setValue(items);
    }

    /**
     * Case-insensitive comparison of AppUtils display names, so "anna" sorts before "Bob".
     */
    private int compareByName(MemberWithRole lhs, MemberWithRole rhs) {
        return AppUtils.getDisplayName(context, lhs).compareToIgnoreCase(AppUtils.getDisplayName(context, rhs));
    }

    private void prepareItems(List<MemberWithRole> items) {
        Collections.sort(items, this::compareByName);
    }

    /**
     * Annotates each item in place with contact, presence, its role and owner flag in the channel
     * from getTitle(), and a current-user flag, then sorts the same list by name; the list must be
     * modifiable.
     */
    private void sortItems(List<MemberWithRole> followers) {

        for (MemberWithRole profile : followers) {
            profile.setContact(repository.getContact(profile.id));
            profile.setPresence(repository.getPresence(profile.id));

            String key = getTitle();
            profile.setRelation(repository.getMemberRole(key, profile.id));
            profile.setOwner(repository.isChannelOwner(key, profile.id));
            // Flags the current user by comparing ids.
            profile.setCurrentUser(profile.id.equals(getUserId()));
        }

        prepareItems(followers);
    }

    @Override
    protected void copyLink(ProfileModel model) {
        // A null model is ignored; otherwise the admin flag, role and follower state are reloaded
        // for the current user.
        if (model != null) {
            model.setAdmin(
                    repository.isChannelAdmin(model.id, getUserId()));

            model.setRelation(repository.getMemberRole(model.id, getUserId()));
            model.setFollower(
                    repository.isFollower(model.id, getUserId())
            );
        }
    }

    public LiveData<List<MemberWithRole>> getAdmins() {
        return admins;
    }

    public ObservableInt getAdminCount() {
        return adminCount;
    }

    /**
     * Expects getAvatarLiveData to already hold a profile; returns that profile's admin flag as
     * is.
     */
    public boolean isAdmin() {
        ProfileModel profileModel = getAvatarLiveData().getValue();

        return profileModel.isAdmin();
    }

    public boolean canManage() {
        ProfileModel profileModel = getAvatarLiveData().getValue();

        return profileModel.canManage();
    }

    /**
     * Removes adminId from the channel held in titleLiveData; rc receives the outcome.
     */
    public void removeAdmin(String adminId, ResultCallback rc) {

        repository.removeAdmin(titleLiveData.getValue()
                , adminId,  rc);

    }
}

/*
 * Backs the list of one group's members. Two LiveData inputs drive it: the group id in
 * titleLiveData and the search text in query. A change to either reloads the list from
 * GroupService, sets each member's admin, limited, blocked and owner flags, sorts the list and
 * publishes it through listData. copyLink sets the same kinds of flags on a single profile for the
 * current user. The member actions pass the group id from getTitle() to GroupService along with
 * the caller's ResultCallback, while canEditMembers and isCurrentUserOwner read the profile held
 * by the avatar LiveData.
 */
package garteto.groupmember;

import android.content.Context;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import im.bato.common.BaseListViewModel;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import garteto.callback.ResultCallback;
import garteto.format.AppUtils;
import garteto.groupmodel.GroupMember;
import garteto.model.ProfileModel;

public class ContactListViewModel extends BaseListViewModel {

    @Inject
    protected GroupService repository;
    @Inject
    protected Context appContext;

    /**
     * Holds the size of the last loaded list after any search filter, not a count of chosen items.
     */
    private final ObservableInt selectedCount = new ObservableInt();
    private final MediatorLiveData<List<GroupMember>> listData;

    @Inject
    public ContactListViewModel() {
        this.listData = new MediatorLiveData<>();
        // MediatorLiveData listens to its sources only while it has an active observer, so neither
        // load runs until something observes getListData, after the factory has set repository.
        this.listData.addSource(this.titleLiveData, s -> this.searchContacts(s));
        this.listData.addSource(this.query, s -> this.onTitleSelected(s));
    }

    /**
     * Runs on a group id change: s is the group id and null is passed as the filter, so the load
     * is not narrowed by search text.
     */
    private void searchContacts(final String s) {
        final List<GroupMember> contacts = this.repository.getGroupConversations(s, null);
        this.selectedCount.set(contacts.size());
        this.sortItems(contacts);
        this.listData.setValue(contacts);
    }

    /**
     * Runs on a query change: the group id comes from getTitle() and s is passed to GroupService
     * as the filter.
     */
    private void onTitleSelected(final String s) {
        final List<GroupMember> contacts = this.repository.getGroupConversations(this.getTitle(), s);
        this.selectedCount.set(contacts.size());
        this.sortItems(contacts);
        this.listData.setValue(contacts);
    }

    private void prepareItems(final List<GroupMember> list) {
        Collections.sort(list, (o1, o2) -> this.compareContacts(o1, o2));
    }

    /**
     * Compares lastSeen with the larger value first: members with lastSeen 500 and 300 give -1, so
     * the 500 member leads. Equal values compare display names from AppUtils ignoring case, so
     * "anna" sorts before "Bob".
     */
    private int compareContacts(final GroupMember p1, final GroupMember p2) {
        // Larger joinedAt first; ties fall back to a case-insensitive text comparison
        int i = 0;
        if (p1.lastSeen > p2.lastSeen) {
            i = -1;
        }
        else if (p1.lastSeen < p2.lastSeen) {
            i = 1;
        }
        if (i != 0) {
            return i;
        }
        return AppUtils.getDisplayName(this.appContext, (ProfileModel)p1).compareToIgnoreCase(AppUtils.getDisplayName(this.appContext, (ProfileModel)p2));
    }

    /**
     * Asks GroupService for each member's flags in the current group before sorting; the owner
     * test reads ownerId from the session's profile for getTitle() once per member.
     */
    private void sortItems(final List<GroupMember> list) {
        for (final GroupMember member : list) {
            member.setAdmin(this.repository.isGroupMuted(this.getTitle(), member.id));
            member.setLimited(this.repository.isHiddenInGroup(this.getTitle(), member.id));
            member.setBlocked(this.repository.isBlockedInGroup(this.getTitle(), member.id));
            // The owner is the member whose id is the group's ownerId.
            member.setOwner(member.id.equals(this.session.getProfile(this.getTitle()).ownerId));
        }
        this.prepareItems(list);
    }

    /**
     * Sets on the given profile the admin, blocked and limited status of getUserId() in the group
     * whose id is the profile's own id; a null profile is left unchanged.
     */
    @Override
    protected void copyLink(final ProfileModel profileModel) {
        if (profileModel != null) {
            profileModel.setAdmin(this.repository.isGroupMuted(profileModel.id, this.getUserId()));
            profileModel.setBlocked(this.repository.isBlockedInGroup(profileModel.id, this.getUserId()));
            profileModel.setLimited(this.repository.isHiddenInGroup(profileModel.id, this.getUserId()));
        }
    }

    public LiveData<List<GroupMember>> getListData() {
        return this.listData;
    }

    public ObservableInt getCount() {
        return this.selectedCount;
    }

    /**
     * The avatar LiveData must hold a profile here; with no value the call throws
     * NullPointerException.
     */
    public boolean canEditMembers() {
        final ProfileModel profileModel = (ProfileModel) this.getAvatarLiveData().getValue();
        return profileModel.isAdmin();
    }

    /**
     * Needs the same non-null avatar value as canEditMembers and compares getUserId() with that
     * profile's ownerId.
     */
    public boolean isCurrentUserOwner() {
        final ProfileModel profileModel = (ProfileModel) this.getAvatarLiveData().getValue();
        return this.getUserId().equals(profileModel.ownerId);
    }

    /**
     * Each action below uses getTitle() as the group id and s as the member id, and reports only
     * through resultCallback; listData changes only when refreshMember or a title or query change
     * reloads it.
     */
    public void makeAdmin(final String s, final ResultCallback resultCallback) {
        this.repository.addGroupAdmin(this.getTitle(), s, resultCallback);
    }

    public void removeAdmin(final String s, final ResultCallback resultCallback) {
        this.repository.deleteGroupAdmin(this.getTitle(), s, resultCallback);
    }

    public void makeReadOnly(final String s, final ResultCallback resultCallback) {
        this.repository.addReadOnlyGroupMember(this.getTitle(), s, resultCallback);
    }

    public void deleteMember(final String s, final ResultCallback resultCallback) {
        this.repository.deleteGroupMember(this.getTitle(), s, resultCallback);
    }

    public void blockMember(final String s, final ResultCallback resultCallback) {
        this.repository.blockGroupMember(this.getTitle(), s, resultCallback);
    }

    public void makeNotReadOnly(final String s, final ResultCallback resultCallback) {
        this.repository.deleteReadOnlyGroupMember(this.getTitle(), s, resultCallback);
    }

    /**
     * A change to the member with this id reloads the list for the current group and query, so the
     * member's new role, or its removal, shows.
     */
    public void refreshMember(final String memberId) {
        if (memberId != null) {
            this.setQuery(this.query.getValue());
        }
    }

}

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

/**
 * List model for the contacts screen. The list is rebuilt whenever either the profile id source or
 * the query source emits.
 */
public class ContactListViewModel extends BaseListViewModel {

    @Inject
    protected GroupService repository;
    @Inject
    protected Context appContext;

    /**
     * Holds the size of the most recent load, not a count of user selections.
     */
    private final ObservableInt selectedCount = new ObservableInt();
    private final MediatorLiveData<List<GroupMember>> listData;

    @Inject
    public ContactListViewModel() {
        this.listData = new MediatorLiveData<>();
        // A new profile id reloads the list with no filter. A new query reloads it for the current
        // profile id, so a search never switches profile.
        this.listData.addSource(this.profileId, s -> this.searchContacts(s));
        this.listData.addSource(this.query, s -> this.onTitleSelected(s));
    }

    /**
     * Passes null as the second argument of findMembers, so this reload ignores any query.
     */
    private void searchContacts(final String s) {
        final List<GroupMember> contacts = this.repository.findMembers(s, null);
        // The count is taken before flags are set and before sorting. Neither step changes the
        // size.
        this.selectedCount.set(contacts.size());
        this.sortItems(contacts);
        this.listData.setValue(contacts);
    }

    private void onTitleSelected(final String s) {
        final List<GroupMember> contacts = this.repository.findMembers(this.profileId.a(), s);
        this.selectedCount.set(contacts.size());
        this.sortItems(contacts);
        this.listData.setValue(contacts);
    }

    private void prepareItems(final List<GroupMember> list) {
        Collections.sort(list, (o1, o2) -> this.compareContacts(o1, o2));
    }

    /**
     * Comparator for prepareItems; a negative result puts p1 first. Example: joinedAt 200 against
     * 100 returns -1, so the member who joined at 200 is listed first.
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
        // Reached only when joinedAt is equal. If the text is also equal, the result is 0, and
        // Collections.sort is stable, so the two keep their loaded order.
        return AppUtils.getStatusIcon(this.appContext, (ProfileModel)p1).compareToIgnoreCase(AppUtils.getStatusIcon(this.appContext, (ProfileModel)p2));
    }

    /**
     * Mutates the members in place and then sorts that same list, so the list published afterwards
     * carries these flags.
     */
    private void sortItems(final List<GroupMember> list) {
        for (final GroupMember member : list) {
            member.setAdmin(this.contactRecords.isAdmin(member.id));
            member.setLimited(this.contactRecords.isLimited(member.id));
            member.setBlocked(this.contactRecords.isBlocked(this.getContext(), member.id));
            // A member whose getRole() returns null throws NullPointerException here.
            member.setOwner(member.getRole().equals(this.contactRecords.getOwnerRole()));
        }
        this.prepareItems(list);
    }

    /**
     * A null profile is skipped. Otherwise each flag is looked up for this profile in the current
     * group id.
     */
    @Override
    protected void bindItem(final ProfileModel profileModel) {
        if (profileModel != null) {
            profileModel.setAdmin(this.repository.isGroupMuted(profileModel.id, this.getGroupId()));
            profileModel.setBlocked(this.contactRecords.isBlocked(profileModel.id, this.getGroupId()));
            profileModel.setLimited(this.repository.isHiddenInGroup(profileModel.id, this.getGroupId()));
        }
    }

    public LiveData<List<GroupMember>> getListData() {
        return this.listData;
    }

    public ObservableInt getSelectedCount() {
        return this.selectedCount;
    }

    /**
     * The value from getProfileLiveData().a() is dereferenced without a check, so it must be
     * non-null when this is called. The same holds for isActive.
     */
    public boolean isChecked() {
        final ProfileModel profileModel = (ProfileModel) this.getProfileLiveData().getValue();
        return profileModel.isChecked();
    }

    public boolean isActive() {
        final ProfileModel profileModel = (ProfileModel) this.getProfileLiveData().getValue();
        return profileModel.isActive();
    }

    /**
     * Every contact action sends the current profile id plus the given id. The result arrives only
     * through the callback, and no local list or count is touched.
     */
    public void addContact(final String s, final ResultCallback resultCallback) {
        this.repository.addContact(this.profileId.a(), s, resultCallback);
    }

    public void removeContact(final String s, final ResultCallback resultCallback) {
        this.repository.removeContact(this.profileId.a(), s, resultCallback);
    }

    public void updateContact(final String s, final ResultCallback resultCallback) {
        this.repository.updateContact(this.profileId.a(), s, resultCallback);
    }

    public void deleteContact(final String s, final ResultCallback resultCallback) {
        this.repository.deleteContact(this.profileId.a(), s, resultCallback);
    }

    public void blockContact(final String s, final ResultCallback resultCallback) {
        this.repository.blockContact(this.profileId.a(), s, resultCallback);
    }

    public void unblockContact(final String s, final ResultCallback resultCallback) {
        this.repository.unblockContact(this.profileId.a(), s, resultCallback);
    }

}

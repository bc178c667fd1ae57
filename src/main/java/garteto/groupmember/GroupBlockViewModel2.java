/*
 * Backs the block picker. The group id in titleLiveData loads every member, and the search text in
 * query reloads a filtered list. Both loads call GroupService.getConversationsByGroup with the
 * current user id, set admin and limited flags, and sort by display name. Chosen members live in
 * the base-class item list, and addItem and removeItem reload through the current query so each
 * row's selected flag follows the choice. applyBlockAction sends a block for the first chosen
 * member.
 */
package garteto.groupmember;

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
import garteto.format.CollectionUtils;
import garteto.groupmodel.GroupMember;
import garteto.model.ProfileModel;

public class GroupBlockViewModel2 extends BaseListViewModel {

    @Inject
    protected GroupService repository;
    @Inject
    protected Context appContext;

    private final ObservableInt selectedCount = new ObservableInt();
    private final MediatorLiveData<List<GroupMember>> listData;

    @Inject
    public GroupBlockViewModel2() {
        this.listData = new MediatorLiveData<>();
        this.listData.addSource(this.query, s -> this.searchBlockedContacts(s));
        this.listData.addSource(this.titleLiveData, s -> this.onTitleSelected(s));
    }

    /**
     * The query path also marks the rows the user has chosen, which the title path does not do.
     */
    private void searchBlockedContacts(final String s) {
        final List<GroupMember> contacts = this.repository.getConversationsByGroup(getTitle(), this.getUserId(), s);
        for (final GroupMember groupMember : contacts) {
            groupMember.setAdmin(this.repository.isGroupMuted(this.getTitle(), groupMember.id));
            groupMember.setLimited(this.repository.isHiddenInGroup(this.getTitle(), groupMember.id));
            groupMember.setSelected(containsItem(groupMember));
        }
        this.prepareItems(contacts);
        this.listData.setValue(contacts);
    }

    /**
     * The title path: s is the new group id and the filter is null, while the flags read the group
     * from getTitle().
     */
    private void onTitleSelected(final String s) {
        final List<GroupMember> contacts = this.repository.getConversationsByGroup(s, getUserId(), (String) null);
        this.selectedCount.set(contacts.size());

        for (final GroupMember groupMember : contacts) {
            groupMember.setAdmin(this.repository.isGroupMuted(this.getTitle(), groupMember.id));
            groupMember.setLimited(this.repository.isHiddenInGroup(this.getTitle(), groupMember.id));
        }
        this.prepareItems(contacts);

        this.listData.setValue(contacts);
    }

    /**
     * Compares display names from AppUtils ignoring case, so "anna" sorts before "Bob".
     */
    private int compareContacts(final GroupMember p1, final GroupMember p2) {
        return AppUtils.getDisplayName(this.appContext, (ProfileModel)p1).compareToIgnoreCase(AppUtils.getDisplayName(this.appContext, (ProfileModel)p2));
    }

    private void prepareItems(final List<GroupMember> list) {
        Collections.sort(list, (o1, o2) -> this.compareContacts(o1, o2));
    }

    @Override
    protected void copyLink(final ProfileModel profileModel) {}

    /**
     * Does nothing when no member is chosen. Otherwise it blocks only the first one and clears the
     * selection right after issuing the request, without waiting for resultCallback.
     */
    public void applyBlockAction(final ResultCallback resultCallback) {
        if (CollectionUtils.isNotEmpty(this.getItems())) {
            this.repository.blockGroupMember(this.getTitle(), ((ProfileModel) this.getItems().get(0)).id, resultCallback);
            this.clearAll();
        }
    }

    public LiveData<List<GroupMember>> getListData() {
        return this.listData;
    }

    /**
     * Passing the current query back to setQuery rebuilds the list through searchBlockedContacts,
     * so the selected flags match the new choice; removeItem does the same.
     */
    @Override
    public void addItem(final ProfileModel profileModel) {
        super.addItem(profileModel);
        this.setQuery(this.query.getValue());
    }

    @Override
    public void removeItem(final ProfileModel profileModel) {
        super.removeItem(profileModel);
        this.setQuery(this.query.getValue());
    }
}

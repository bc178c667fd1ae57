/*
 * Backs a member list for one group in which single members are chosen for a role change. Only the
 * search text in query drives loads. Each load takes recent conversations for the group in
 * getTitle(), sets admin, limited and selected flags on each member, sorts by display name and
 * publishes the list through listData. Chosen members live in the base-class item list, and
 * addItem and removeItem reload so the flags follow. makeAdmin and makeNotReadOnly act on a given
 * member id and then clear the choice.
 */
package garteto.groupmember;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import im.bato.common.BaseListViewModel;
import garteto.callback.ResultCallback;
import garteto.format.CollectionUtils;
import garteto.format.AppUtils;
import garteto.groupmodel.GroupMember;
import garteto.model.ProfileModel;

public class GroupMemberViewModel extends BaseListViewModel {

    @Inject
    protected GroupService repository;
    @Inject
    protected Context appContext;

    private final MediatorLiveData<List<GroupMember>> listData;

    @Inject
    public GroupMemberViewModel() {
        this.listData = new MediatorLiveData<>();
        // query is the only source, so a title change alone does not reload this list.
        this.listData.addSource(this.query, s -> this.onTitleSelected(s));
    }

    /**
     * Runs on each query change: s is the filter, and the group id comes from getTitle().
     */
    private void onTitleSelected(final String s) {
        final List<GroupMember> contacts = this.repository.getRecentConversations(this.getTitle(), s);
        for (final GroupMember groupMember : contacts) {
            groupMember.setAdmin(this.repository.isGroupMuted(this.getTitle(), groupMember.id));
            groupMember.setLimited(this.repository.isHiddenInGroup(this.getTitle(), groupMember.id));
            groupMember.setSelected(containsItem(groupMember));
        }
        this.prepareItems(contacts);
        this.listData.setValue(contacts);
    }

    /**
     * Compares display names from AppUtils ignoring case, so "anna" sorts before "Bob".
     */
    private int compareMembers(final GroupMember p1, final GroupMember p2) {
        return AppUtils.getDisplayName(this.appContext, (ProfileModel)p1).compareToIgnoreCase(AppUtils.getDisplayName(this.appContext, (ProfileModel)p2));
    }

    private void prepareItems(final List<GroupMember> list) {
        Collections.sort(list, (o1, o2) -> this.compareMembers(o1, o2));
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

    /**
     * Returns the first chosen item, or null when nothing is chosen.
     */
    public ProfileModel getSelectedModel() {
        return CollectionUtils.isNotEmpty(this.getItems()) ? (ProfileModel) this.getItems().get(0) : null;
    }

    /**
     * Sends the request and clears the selection at once, without waiting for resultCallback;
     * makeNotReadOnly does the same.
     */
    public void makeAdmin(final String s, final ResultCallback resultCallback) {
        this.repository.addGroupAdmin(this.getTitle(), s, resultCallback);
        this.clearAll();
    }


    public void makeNotReadOnly(final String s, final ResultCallback resultCallback) {
        this.repository.deleteReadOnlyGroupMember(this.getTitle(), s, resultCallback);

        this.clearAll();
    }

    public LiveData<List<GroupMember>> getListData() {
        return this.listData;
    }

    @Override
    public void addItem(final ProfileModel profileModel) {
        // Passing the current query back to setQuery rebuilds the list, so the selected flags
        // match the new choice; removeItem does the same.
        super.addItem(profileModel);
        this.setQuery(this.query.getValue());
    }

    @Override
    public void removeItem(final ProfileModel profileModel) {
        super.removeItem(profileModel);
        this.setQuery(this.query.getValue());
    }

}

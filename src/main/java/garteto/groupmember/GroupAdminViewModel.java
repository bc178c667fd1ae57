/*
 * Supplies the admin screen's member list as a MediatorLiveData fed by two sources. A title change
 * reloads members with a null second filter, and a query change reloads with the current title
 * plus the query text. Each load records the count, fills the per-member flags from GroupService,
 * and sorts the list before publishing it. isOwner and isAdmin read the profile held by
 * getAvatarLiveData, and updateName hands a member id to the repository.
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
import garteto.groupmodel.GroupMember;
import garteto.model.ProfileModel;
import garteto.format.AppUtils;

public class GroupAdminViewModel extends BaseListViewModel {

  @Inject protected GroupService repository;
  @Inject protected Context context;

  private final ObservableInt memberCount = new ObservableInt();
  private final MediatorLiveData<List<GroupMember>> members = new MediatorLiveData<>();

  @Inject
  public GroupAdminViewModel() {
    super();
    // MediatorLiveData listens to its sources only while members has an active observer, so loads
    // begin once the fragment observes getMembers.
    members.addSource(titleLiveData, this::loadMembers);
    members.addSource(query, this::onTitleSelected);
  }

  private void loadMembers(String searchText) {
    List<GroupMember> items = repository.getMemberConversations(
        searchText,
        null);
    // The count is taken before sorting, which is fine because sorting never changes the size.
    memberCount.set(items.size());
    sortItems(items);
    members.setValue(items);
  }

  private void onTitleSelected(String title) {
    List<GroupMember> items = repository.getMemberConversations(
        titleLiveData.getValue(),
        title);
    memberCount.set(items.size());
    sortItems(items);
    members.setValue(items);
  }

  private void prepareItems(List<GroupMember> items) {
    Collections.sort(items, this::compareMembers);
  }

  // admins first, then by descending join time, then by display name
  private int compareMembers(GroupMember lhs, GroupMember rhs) {
    // rhs is passed first in each compare so larger values sort earlier. An admin lhs against a
    // non-admin rhs gives compare(false, true) = -1, so the admin comes first; lastSeen 200
    // against 100 puts 200 first the same way.
    int adminComp = Boolean.compare(rhs.isAdmin(), lhs.isAdmin());
    if (adminComp != 0) {
      return adminComp;
    }
    int joinedComp = Long.compare(rhs.lastSeen, lhs.lastSeen);
    if (joinedComp != 0) {
      return joinedComp;
    }
    return AppUtils
        .getDisplayName(context, lhs)
        .compareToIgnoreCase(
        AppUtils.getDisplayName(context, rhs));
  }

  private void sortItems(List<GroupMember> items) {
    for (GroupMember m: items) {
      // Flags are set on every member before prepareItems sorts, because compareMembers reads
      // isAdmin. The admin flag comes from isGroupMuted, and self is set by matching the member's
      // user id against getUserId.
      m.setAdmin(repository.isGroupMuted(getTitle(), m.id));
      m.setLimited(repository.isHiddenInGroup(getTitle(), m.id));
      m.setNickname(AppUtils.getDisplayName(context, m));
      m.setSelf(m.getUserId().equals(getUserId()));
    }
    prepareItems(items);
  }

  @Override
  protected void copyLink(ProfileModel item) {
    if (item != null) {
      item.setAdmin(repository.isGroupMuted(item.id, getUserId()));
      item.setNickname(AppUtils.getDisplayName(context, item));
      item.setLimited(repository.isHiddenInGroup(item.id, getUserId()));
    }
  }

  public LiveData<List<GroupMember>> getMembers() {
    return members;
  }

  public ObservableInt getCount() {
    return memberCount;
  }

  public boolean isOwner() {
    ProfileModel profile = (ProfileModel) getAvatarLiveData().getValue();
    // Compares the current user id with the ownerId of the profile currently held in
    // getAvatarLiveData.
    return getUserId().equals(profile.ownerId);
  }

  public boolean isAdmin() {
    ProfileModel profile = (ProfileModel) getAvatarLiveData().getValue();
    return profile.isAdmin();
  }

  public void updateName(String withId, ResultCallback action) {
    // Sends the current titleLiveData value and the member id to deleteGroupAdmin; the outcome is
    // reported through the given callback.
    repository.deleteGroupAdmin(titleLiveData.getValue(), withId, action);
  }
}

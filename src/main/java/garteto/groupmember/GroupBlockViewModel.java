/*
 * Supplies the blocked-user list as a MediatorLiveData fed by two sources. A title change reloads
 * with a null second filter, and a query change reloads with the current title plus the query
 * text. Each load records the count, sets each profile's flags from GroupService and sorts by
 * display name before publishing. unblock passes a profile id to the repository together with the
 * current title value.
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
import garteto.model.ProfileModel;
import garteto.format.AppUtils;

public class GroupBlockViewModel extends BaseListViewModel {

  @Inject protected GroupService repository;
  @Inject protected Context context;

  private final ObservableInt blockedCount = new ObservableInt();
  private final MediatorLiveData<List<ProfileModel>> blockedItems = new MediatorLiveData<>();

  @Inject
  public GroupBlockViewModel() {
    super();
    // These sources fire only while blockedItems has an active observer, so loading begins once
    // the fragment observes getBlockedItems.
    blockedItems.addSource(titleLiveData, this::loadBlocked);
    blockedItems.addSource(query, this::filterBlocked);
  }

  private void loadBlocked(String searchText) {
    List<ProfileModel> items = repository.getBlockedMessagesInGroup(
        searchText,
        null);
    // The count is taken before sorting, which never changes the size.
    blockedCount.set(items.size());
    prepareItems(items);
    blockedItems.setValue(items);
  }

  private void filterBlocked(String title) {
    List<ProfileModel> items = repository.getBlockedMessagesInGroup(
        titleLiveData.getValue(),
        title);
    blockedCount.set(items.size());
    prepareItems(items);
    blockedItems.setValue(items);
  }

  private void prepareItems(List<ProfileModel> items) {
    for (ProfileModel p: items) {
      // Both flags are looked up per profile, using getTitle as the group key and the profile id
      // as the user.
      p.setAdmin(repository.isGroupMuted(getTitle(), p.id));
      p.setLimited(repository.isHiddenInGroup(getTitle(), p.id));
    }
    sortItems(items);
  }

  private int compareProfiles(ProfileModel lhs, ProfileModel rhs) {
    // Case is ignored, so "alice", "bob" and "Carl" sort in that order, while plain compareTo
    // would put "Carl" first because capitals come before lowercase letters.
    return AppUtils.getDisplayName(context, lhs).compareToIgnoreCase(AppUtils.getDisplayName(context, rhs));
  }

  private void sortItems(List<ProfileModel> items) {
    Collections.sort(items, this::compareProfiles);
  }

  @Override
  protected void copyLink(ProfileModel item) {
    // ignore
  }

  public LiveData<List<ProfileModel>> getBlockedItems() {
    return blockedItems;
  }

  public void unblock(String withId, ResultCallback action) {
    // Sends the current titleLiveData value and the profile id to unblockGroupUser; the callback
    // receives the outcome.
    repository.unblockGroupUser(titleLiveData.getValue(), withId, action);
  }

  public ObservableInt getCount() {
    return blockedCount;
  }
}

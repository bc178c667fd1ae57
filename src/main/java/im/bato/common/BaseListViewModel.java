/*
 * Keeps a master list of profiles and publishes a filtered, sorted copy as LiveData, driven by a
 * search query. addItem and removeItem change the master list and its observable count. Each query
 * value makes the mediator filter by display name, stamp profiles with pinned state and user ids
 * from the superclass's session, and sort them. forceTitle and clearAll reset the list and the
 * query.
 */
package im.bato.common;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import garteto.format.AppUtils;
import garteto.model.ProfileModel;

public abstract class BaseListViewModel extends ConversationViewModel {

    @Inject
    protected Context context;

    private final ObservableInt itemCount = new ObservableInt();
    /**
     * Master list; the published lists are new lists but hold the same profile objects, so
     * prepareItems' changes show here too.
     */
    private List<ProfileModel> items = new ArrayList<>();
    private final ObservableBoolean loading = new ObservableBoolean();

    private final ObservableField<String> queryObservable = new ObservableField<>();
    /**
     * Every value set here, even a repeated one, reaches onTitleSelected through the mediator;
     * null means no filter.
     */
    protected final MutableLiveData<String> query = new MutableLiveData<>();
    private MediatorLiveData<List<ProfileModel>> filteredItemsLive = new MediatorLiveData<>();

    public BaseListViewModel() {
        BaseListViewModel self = this;
        // MediatorLiveData only listens to query while filteredItemsLive has active observers, and
        // then delivers the latest query value.
        filteredItemsLive.addSource(query, text -> self.onTitleSelected(text));
    }

    private void onTitleSelected(String text) {
        List<ProfileModel> items;
        if (text == null) {
            items = new ArrayList<>(this.items);
        } else {
            items = filterItems(this.items, text);
        }
        prepareItems(items);
        filteredItemsLive.setValue(items);
    }

    private List<ProfileModel> filterItems(List<ProfileModel> items, String text) {
        List<ProfileModel> results = new ArrayList<>();
        for (ProfileModel profile : items) {
            // Substring match on the display name; for example, the query "An" is lowercased to
            // "an" and matches "Joanna".
            if (AppUtils.containsIgnoreCase(AppUtils.getDisplayName(context, profile), text.toLowerCase())) {
                results.add(profile);
            }
        }
        return results;
    }

    private void prepareItems(List<ProfileModel> items) {
        for (ProfileModel profile : items) {
            // Runs on every filter pass, so pinned state and user ids follow the session's current
            // values, not those from when the profile was added.
            profile.setPinned(session.isPinned(profile.id));
            profile.setUserId(session.getUserIdFor(profile.id));

            String savedIdentity = session.getUserId();
            String itemIdentity = profile.getUserId();

            // Marks profiles whose mapped user id equals the session's own user id.
            profile.setCurrentUser(itemIdentity.equals(savedIdentity));
        }
        sortItems(items);
    }

    private void sortItems(List<ProfileModel> items) {
        BaseListViewModel self = this;
        Collections.sort(items, (m1, m2) -> self.compareItems(m1, m2));
    }

    private int compareItems(ProfileModel m1, ProfileModel m2) {
        // Arguments are swapped so true sorts before false, putting pinned profiles first.
        int result = Boolean.compare(m2.isPinned(), m1.isPinned());
        if (result != 0) return result;
        
        // Descending by lastActivity: with values 9 and 5, the profile at 9 sorts first; equal
        // values fall through to the name comparison.
        result = (m2.getLastActivity() < m1.getLastActivity()) ? -1 : ((m2.getLastActivity() == m1.getLastActivity()) ? 0 : 1);
        if (result != 0) return result;
        
        String s1 = AppUtils.getDisplayName(context, m1);
        String s2 = AppUtils.getDisplayName(context, m2);

        return s1.compareToIgnoreCase(s2);
    }

    public int getItemCount() {
        return itemCount.get();
    }

    public ObservableInt getItemCountObservable() {
        return itemCount;
    }

    public ObservableBoolean getLoadingObservable() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading.set(loading);
    }

    public boolean containsItem(ProfileModel item) {
        return items.contains(item);
    }

    public void addItem(ProfileModel profile) {
        items.add(profile);
        // Only the count changes here; the published list reflects the change on the next query
        // value, such as one from setQuery.
        itemCount.set(items.size());
    }

    public void removeItem(ProfileModel profile) {
        items.remove(profile);
        itemCount.set(items.size());
    }

    public void setQuery(String text) {
        query.setValue(text);
        this.queryObservable.set(text);
    }

    @Override
    public void forceTitle(String text) {
        super.forceTitle(text);
        this.items.clear();
        // Because items was emptied first, the mediator publishes an empty list for this null
        // query when it is observed.
        this.query.setValue((String) null);
        this.queryObservable.set(null);
    }

    public LiveData<List<ProfileModel>> getFilteredItemsLive() {
        return filteredItemsLive;
    }

    public List<ProfileModel> getItems() {
        // Returns the backing list itself; changing it directly skips the itemCount update.
        return items;
    }

    protected List<String> getItemIds() {
        List<String> result = new ArrayList<>();
        for (ProfileModel item : this.items) {
            result.add(item.id);
        }
        return result;
    }

    protected void clearAll() {
        this.items.clear();
        // Set before query is reset, so with an active observer the mediator replaces this null
        // with an empty list right after.
        filteredItemsLive.setValue((List<ProfileModel>) null);
        query.setValue((String) null);
        itemCount.set(0);
        loading.set(false);
    }
}

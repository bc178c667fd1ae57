/*
 * Holds contact list state for a list screen. Setting the search query triggers a synchronous
 * reload through the mediator: it fetches contacts from the ContactManager, filters them with the
 * ContactFetcher, records the count, and sorts them by display name before publishing. The
 * searching flag is plain state for the view and does not affect loading.
 */
package im.bato.contact;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import im.bato.common.BaseViewModel;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import garteto.model.ProfileModel;
import garteto.format.AppUtils;

public class ContactListViewModel extends BaseViewModel {
    /**
     * Field-injected after construction, so it is null while the constructor runs. It is read only
     * when sorting.
     */
    @Inject
    protected Context context;
    private final MediatorLiveData<List<ProfileModel>> contacts;
    private final ObservableInt contactCount = new ObservableInt();
    private final ObservableBoolean searching = new ObservableBoolean();
    private final MutableLiveData<String> searchQuery = new MutableLiveData<>();

    @Inject
    public ContactListViewModel(final ContactManager repository, final ContactFetcher query) {
        this.contacts = new MediatorLiveData<>();
        // Every value set on searchQuery, including a repeated or null one, causes a reload.
        this.contacts.addSource(this.searchQuery, s -> loadContacts(repository, query, s));
    }

    private void loadContacts(ContactManager repository, ContactFetcher query, String searchQuery) {
        // The query goes both to the repository and to the fetcher. The count is taken before
        // sorting, and the list that searchContacts returns is sorted in place.
        List<ProfileModel> devices = query.searchContacts(repository.getContacts(searchQuery), this.searchQuery.getValue());
        contactCount.set(devices.size());
        sortContacts(devices);
        this.contacts.setValue(devices);
    }

    /**
     * Compares display names without regard to case, so "anna" sorts before "Bob".
     */
    private int compareByName(ProfileModel first, ProfileModel second) {
        String name1 = AppUtils.getDisplayName(context, first);
        String name2 = AppUtils.getDisplayName(context, second);
        return name1.compareToIgnoreCase(name2);
    }

    private void sortContacts(List<ProfileModel> list) {
        Collections.sort(list, (f, s) -> compareByName(f, s));
    }

    public void setSearchQuery(String query) {
        this.searchQuery.setValue(query);
    }

    public LiveData<List<ProfileModel>> getContacts() {
        return this.contacts;
    }

    public ObservableInt getContactCount() {
        return this.contactCount;
    }

    public ObservableBoolean isSearching() {
        return this.searching;
    }

    public void setSearching(boolean searching) {
        this.searching.set(searching);
    }
}

/*
 * Holds a screen's contact list and reloads it whenever the search query changes. setSearchQuery
 * writes the query LiveData. The contacts mediator reacts by fetching from ContactManager, marking
 * each contact blocked or selected, sorting by display name and publishing the list. Observable
 * fields expose the count and two flags for binding.
 */
package im.bato.contact;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import im.bato.common.ConversationViewModel2;
import garteto.format.AppUtils;
import garteto.model.ProfileModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ContactViewModel extends ConversationViewModel2 {

    @Inject
    protected Context context;

    private final ObservableInt count = new ObservableInt();
    private final ObservableInt selectedCount = new ObservableInt();
    private final ObservableBoolean loading = new ObservableBoolean();
    private final ObservableBoolean empty = new ObservableBoolean();

    private Map<String, ProfileModel> contactsById = new HashMap<>();

    private final MutableLiveData<String> query = new MutableLiveData<>();
    private final MediatorLiveData<List<ProfileModel>> contacts = new MediatorLiveData<>();

    @Inject
    public ContactViewModel(ContactManager contactSource) {
        // MediatorLiveData follows its sources only while it has active observers, so a query set
        // while getContacts() is unobserved loads when observation starts, using the latest value.
        contacts.addSource(query, text -> loadContacts(contactSource, text));
    }



    private void loadContacts(ContactManager contactSource, String text) {

        List<ProfileModel> list = contactSource.getContacts(text);
        // count is the size of the fetched list for this query, so 12 matches give 12.
        count.set(list.size());

        for (ProfileModel contact : list) {
            contact.setBlocked(contactSource.isBlocked(getUserId(), contact.id));
            // A contact counts as selected when its id is a key of contactsById.
            contact.setSelected(contactsById.containsKey(contact.id));

        }

        sortContacts(list);
        // setValue must run on the main thread, as LiveData requires.
        contacts.setValue(list);
    }

    private int compareContacts(ProfileModel contact1, ProfileModel contact2) {
        String name1 = AppUtils.getDisplayName(context, contact1);
        String name2 = AppUtils.getDisplayName(context, contact2);
        return name1.compareToIgnoreCase(name2);
    }

    private void sortContacts(List<ProfileModel> list) {
        // The sort ignores case in display names, so "bob" comes before "Carl".
        Collections.sort(list, (left, right) -> compareContacts(left, right));
    }

    /**
     * 搜索联系人
     */
    public void setSearchQuery(String text) {
        query.setValue(text);
    }

    /**
     * 获得联系人列表
     */
    public LiveData<List<ProfileModel>> getContacts() {
        return contacts;
    }

    public ObservableInt getCount() {
        return count;
    }

    public ObservableBoolean getLoading() {
        return loading;
    }

    /**
     * The search mode flag; the toolbar binding reads it as getLoading.
     */
    public ObservableBoolean isSearching() {
        // Returns the same field as getLoading, so setSearching(true) also reads as loading.
        return loading;
    }

    public void setSearching(boolean loading) {
        this.loading.set(loading);
    }

    public ObservableBoolean getEmpty() {
        return empty;
    }

    public void setCanInvite(boolean empty) {
        this.empty.set(empty);
    }

}

/*
 * Holds an editable copy of the profile named by titleLiveData and saves edits through
 * ContactManager. Each title change loads the profile from the session and wraps it in a new
 * EditableProfile. The LiveData subclass attaches a property callback to every value set, so
 * hasData follows the current value's hasData(). saveEntry sends the current name and avatar for
 * the current title.
 */
package im.bato.contact;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MediatorLiveData;

import im.bato.common.ConversationViewModel;

import javax.inject.Inject;

import garteto.callback.ResultCallback;
import garteto.model.ProfileModel;

public class ProfileViewModel extends ConversationViewModel {

    final ObservableBoolean hasData = new ObservableBoolean(false);
    private final MediatorLiveData<EditableProfile> profileData = new MediatorLiveData<EditableProfile>() {

        // One callback object is shared by every value set. It reads profileData's current value,
        // not the observable that fired.
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                hasData.set(profileData.getValue().hasData());
            }
        };

        @Override
        public void setValue(EditableProfile value) {
            // super runs first, so getValue already returns the new value when the callback fires.
            // hasData is only recomputed on a later property change, not by this set itself; a
            // null value would throw here.
            super.setValue(value);
            value.addOnPropertyChangedCallback(callback);
        }
    };
    @Inject
    protected ContactManager repository;

    @Inject
    public ProfileViewModel() {
        // loadProfile runs only while profileData has an active observer, because MediatorLiveData
        // listens to its sources only when it is active.
        profileData.addSource(titleLiveData, title -> loadProfile(title));
    }

    private void loadProfile(String title) {
        ProfileModel contact = session.getProfile(title);
        profileData.setValue(new EditableProfile(contact));
    }

    public MediatorLiveData<EditableProfile> getProfileData() {
        return profileData;
    }

    public final ObservableBoolean getHasData() {
        return hasData;
    }

    public void saveEntry(ResultCallback callback) {
        // Before any title has loaded, the value is null and getName() throws.
        EditableProfile model = profileData.getValue();
        repository.updateContact(titleLiveData.getValue(), model.getName(), model.getAvatar(), callback);
    }

    /**
     * Empty, so unlike ContactDetailViewModel no current-user or blocked flags are set on the
     * model.
     */
    @Override
    protected void copyLink(ProfileModel model) {
    }
}

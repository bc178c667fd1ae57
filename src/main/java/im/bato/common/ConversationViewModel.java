/*
 * A view model that turns a selected profile id into a profile object. titleLiveData holds the id.
 * On every new value, the mediator looks the profile up through session, passes it to copyLink and
 * then publishes it. The mediator only observes its source while it has active observers, so
 * observers receive the latest looked-up profile once they become active.
 */
package im.bato.common;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import im.bato.common.model.AvatarModel;
import garteto.model.ProfileModel;

import java.util.List;

public abstract class ConversationViewModel extends ConversationViewModel2 {
    protected final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    private final MediatorLiveData<ProfileModel> avatarsLiveData = new MediatorLiveData<>();

    private void onTitleSelected(String value) {
        ProfileModel avatarModel = session.getProfile(value);
        copyLink(avatarModel);
        avatarsLiveData.setValue(avatarModel);
    }

    protected abstract void copyLink(ProfileModel item);

    public ConversationViewModel() {
        // Registering the source in the constructor ties the lookup to every later change of the
        // title.
        avatarsLiveData.addSource(titleLiveData, value -> onTitleSelected(value));
    }

    /**
     * Example: with no title set, updateTitle("a") stores "a"; a later updateTitle("b") is
     * ignored; updateTitle("a") stores "a" again, and that triggers another lookup.
     */
    public void updateTitle(final String title) {
        if (isTitleAllowed(title)) {
            titleLiveData.setValue(title);
        }
    }

    /**
     * Skips the isTitleAllowed check, which makes it the only way to switch to a different id.
     */
    public void forceTitle(final String title) {
        titleLiveData.setValue(title);
    }

    public String getTitle() {
        return titleLiveData.getValue();
    }

    public MediatorLiveData<ProfileModel> getAvatarLiveData() {
        return avatarsLiveData;
    }

    public boolean isTitleAllowed(String contactId) {
        return titleLiveData.getValue() == null || titleLiveData.getValue().equals(contactId);
    }

    public List<AvatarModel> getAvatarModels() {
        return session.getAvatars(titleLiveData.getValue());
    }
}

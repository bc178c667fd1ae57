package im.bato.contact;

import im.bato.common.ConversationViewModel;

import javax.inject.Inject;

import garteto.callback.ResultCallback;
import garteto.format.AppUtils;
import garteto.model.ProfileModel;

public class ContactDetailViewModel extends ConversationViewModel {

    @Inject
    protected ContactManager repository;

    @Inject
    public ContactDetailViewModel() {
    }

    /**
     * Marks whether the model is the signed-in user (its id equals getUserId()) and whether it
     * is blocked. A null model is ignored.
     */
    @Override
    protected void copyLink(ProfileModel model) {
        if (model != null) {
            model.setCurrentUser(AppUtils.equalsNullSafe(model.id, getUserId()));
            model.setBlocked(repository.isBlocked(getUserId(), model.id));
        }
    }

    /**
     * Delete, block and unblock all act on the current title, which is null until a title has been
     * selected.
     */
    public void deleteEntry(ResultCallback callback) {
        repository.deleteContact(titleLiveData.getValue(), callback);
    }

    public void enqueueBlock(ResultCallback callback) {
        repository.blockContact(titleLiveData.getValue(), callback);
    }

    /**
     * The id of the shown profile.
     */
    public String getProfileId() {
        return getTitle();
    }

    /**
     * A change event for profileId reloads the shown profile when it is that one; others are
     * ignored.
     */
    public void onProfileChanged(String profileId) {
        if (profileId != null && profileId.equals(getTitle())) {
            forceTitle(profileId);
        }
    }

    public void unblock(ResultCallback callback) {
        repository.refreshContact(this.titleLiveData.getValue(), callback);
    }
}

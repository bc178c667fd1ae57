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
     * Marks whether the model is the signed-in user (its number equals getUserId()) and whether it
     * is blocked. A null model is ignored.
     */
    @Override
    protected void copyLink(ProfileModel model) {
        if (model != null) {
            model.setCurrentUser(AppUtils.equalsNullSafe(model.mobileNumber, getUserId()));
            model.setBlocked(repository.isBlocked(getUserId(), model.mobileNumber));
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

    public void unblock(ResultCallback callback) {
        repository.unblockContact(this.titleLiveData.getValue(), callback);
    }
}

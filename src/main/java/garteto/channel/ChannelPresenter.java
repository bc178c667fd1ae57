package garteto.channel;

import im.bato.common.BaseConversationViewModel;
import im.bato.common.model.BaseModel;

import java.util.List;

import javax.inject.Inject;

import garteto.callback.ResultCallback;
import garteto.model.ProfileModel;
import garteto.presenter.BasePresenter;
import garteto.model.ChannelEditModel;

/**
 * Presenter shared by the channel screens. The repository is filled in by ChannelPresenterFactory
 * or ChannelPresenterMembersInjector after construction.
 */
public class ChannelPresenter extends BaseConversationViewModel {

    @Inject
    protected ChannelService repository;

    @Override
    public BaseModel toModel(ProfileModel model) {
        return createData(model);
    }

    @Inject
    public ChannelPresenter() {
    }

    @Override
    public List<ProfileModel> onTitleSelected(String title) {
        return repository.findProfiles(ContactSelectionViewModelFactory.getAccountId(), title);
    }

    @Override
    protected void enrichProfile(ProfileModel model) {
        // A null model is left untouched.
        if (model != null) {
            model.setAdmin(repository.isChannelAdmin(model.id, getUserId()));
            model.setStatus(session.getStatus(model.id, getUserId()));
        }
    }

    public void save(ResultCallback callback) {
        // The current model value must be a non-null ChannelEditModel, or the cast or the calls
        // after it fail.
        ChannelEditModel model = (ChannelEditModel) getModel().getValue();
        // Order is avatar upload, then username, then the remaining fields. A failed upload
        // reports onFailure and saves nothing else.
        if (model.isAvatarChanged() && model.hasAvatarFile()) {
            repository.uploadAvatar(getProfileId(), model.getAvatarFile(), new BasePresenter() {
                @Override
                protected void reload() {
                    // If only the avatar changed, the upload is the whole save and no further
                    // request is made.
                    if (model.hasDataWithoutAvatar())
                        saveData(model, callback);
                    else
                        callback.onComplete();
                }

                @Override
                protected void showError() {
                    callback.onFailure();
                }
            });
        } else {
            saveData(model, callback);
        }
    }

    private void saveData(ChannelEditModel model, ResultCallback callback) {
        // The username is updated before the channel fields. If that update fails, the fields are
        // not saved.
        if (model.isUsernameChanged()) {
            repository.updateUsername(getProfileId(), model.getUsername(), new BasePresenter() {
                @Override
                protected void reload() {
                    repository.updateChannel(getProfileId(), model.getName(), model.getDescription(), model.getAvatarFile(), callback);
                }

                @Override
                protected void showError() {
                    callback.onFailure();
                }
            });
        } else {
            repository.updateChannel(getProfileId(), model.getName(), model.getDescription(), model.getAvatarFile(), callback);
        }
    }

    public ChannelEditModel createData(ProfileModel model) {
        return new ChannelEditModel(model);
    }

    public void deleteChannel(ResultCallback callback) {
        repository.deleteChannel(ContactSelectionViewModelFactory.getAccountId(), getTargetId(), callback);
    }

    public long getMemberCount() {
        return repository.getUnreadCount(ContactSelectionViewModelFactory.getAccountId());
    }

    public boolean isNew() {
        // True when there is no profile id yet.
        return getProfileId() == null;
    }

    public void saveItem(ProfileModel model, ResultCallback callback) {
        // Any exception from applyProfile goes to onError, and onComplete is then skipped.
        try {
            applyProfile(model);
            callback.onComplete();
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    public void submitChannel(ResultCallback callback) {
        ChannelEditModel c = (ChannelEditModel) getCurrentModel();
        repository.createChannel(c.getName(), c.getDescription(), c.getUsername(), getTargetId(), c.getAvatarFile(), callback);
        // finishEditing runs straight after the create request is started. It does not wait for
        // the callback.
        finishEditing();
    }
}

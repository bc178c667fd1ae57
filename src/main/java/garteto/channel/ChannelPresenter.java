/*
 * Backs the channel create, edit and intro screens with a ChannelEditModel and sends their changes
 * through the injected ChannelService. getTitle() holds the channel id, and a null id means the
 * channel does not exist yet. That splits the flows: a new channel is created by submitChannel
 * with the selected profile ids, while an existing one is updated by save. save uploads a changed
 * avatar first, then saveData updates the username when it is valid and finally sends the title,
 * description and avatar.
 */
package garteto.channel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import im.bato.common.BaseConversationViewModel;
import im.bato.common.model.BaseModel;

import java.util.List;

import javax.inject.Inject;

import garteto.callback.ResultCallback;
import garteto.model.ProfileModel;
import garteto.presenter.BasePresenter;
import garteto.model.ChannelEditModel;

public class ChannelPresenter extends BaseConversationViewModel<ChannelEditModel> {

    /**
     * Set after construction by ChannelPresenterMembersInjector.injectRepository, so it is still
     * null inside the constructor.
     */
    @Inject
    protected ChannelService repository;

    @Override
    public ChannelEditModel toModel(ProfileModel model) {
        return createData(model);
    }

    @Inject
    public ChannelPresenter() {
    }

    /**
     * Searches the members of the current channel id, using the given text as the query.
     */
    @Override
    public List<ProfileModel> onTitleSelected(String title) {
        return repository.getMembers(getTitle(), title);
    }

    /**
     * Fills the given profile's admin and follower flags for getUserId(); a null profile is left
     * alone.
     */
    @Override
    protected void copyLink(ProfileModel model) {
        if (model != null) {
            model.setAdmin(repository.isChannelAdmin(model.id, getUserId()));
            model.setFollower(repository.isFollower(model.id, getUserId()));
        }
    }

    public void save(ResultCallback callback) {
        ChannelEditModel model = (ChannelEditModel) getModel().getValue();
        // Example: a new avatar file uploads first and saveData runs only from the upload's
        // reload; with no avatar change the flow goes straight to saveData.
        if (model.isAvatarChanged() && model.hasAvatarFile()) {
            repository.uploadChannelAvatar(getTitle(), model.getAvatarFile(), new BasePresenter() {
                @Override
                protected void reload() {
                    // When nothing but the avatar changed, the callback completes right after the
                    // upload.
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

    /**
     * The username request runs first when isNameValid holds; its failure calls onFailure and the
     * channel fields are never sent. The channel update then reports to the caller's callback
     * directly.
     */
    private void saveData(ChannelEditModel model, ResultCallback callback) {
        if (model.isNameValid()) {
            repository.updateUsername(getTitle(), model.getUsername(), new BasePresenter() {
                @Override
                protected void reload() {
                    repository.updateChannelWithAvatar(getTitle(), model.getTitle(), model.getDescription(), model.getAvatarFile(), callback);
                }

                @Override
                protected void showError() {
                    callback.onFailure();
                }
            });
        } else {
            repository.updateChannelWithAvatar(getTitle(), model.getTitle(), model.getDescription(), model.getAvatarFile(), callback);
        }
    }

    public ChannelEditModel createData(ProfileModel model) {
        return new ChannelEditModel(model);
    }

    public void deleteChannel(ResultCallback callback) {
        repository.deleteChannel(getTitle(), callback);
    }

    public long getMemberCount() {
        ProfileModel channel = session.getProfile(getTitle());
        // -1 signals that the session has no profile for this id, for example a channel not yet
        // created.
        return channel == null ? -1L : channel.memberCounts;
    }

    /**
     * The preview's follower count: the profiles picked so far.
     */
    public ObservableInt getFollowers() {
        return getItemCountObservable();
    }

    /**
     * True while the preview toolbar's search is open (set by onSearchOpened, cleared on back).
     */
    public ObservableBoolean getVisibilityField() {
        return getLoadingObservable();
    }

    public boolean isNew() {
        return getTitle() == null;
    }

    public void saveItem(ProfileModel model, ResultCallback callback) {
        // Any exception from removeItem goes to onError, and onComplete is then skipped.
        try {
            removeItem(model);
            callback.onComplete();
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    public void submitChannel(ResultCallback callback) {
        ChannelEditModel c = (ChannelEditModel) getCurrentModel();
        // The ids of the selected profiles are sent along with the new channel's title,
        // description, username and avatar.
        repository.createChannelWithAvatar(c.getTitle(), c.getDescription(), c.getUsername(), getItemIds(), c.getAvatarFile(), callback);
        // clearAll runs straight after the create request is started. It does not wait for the
        // callback.
        clearAll();
    }

    /**
     * Adds the selected profiles as followers of the current channel, then clears the selection.
     * For a channel not created yet the selection is kept for submitChannel, and the callback
     * succeeds at once.
     */
    public void saveSelection(ResultCallback callback) {
        if (isNew()) {
            callback.onSuccess();
            return;
        }
        repository.addFollowers(getTitle(), getItemIds(), callback);
        // As in submitChannel, the selection is cleared without waiting for the result.
        clearAll();
    }
}

/*
 * Backs both group screens by holding the GroupEditModel being edited, saving changes to an
 * existing group and creating a new one. All storage and network work goes through the injected
 * GroupService. The current group is identified by getTitle(), which is null for a group not yet
 * created. For an existing group, saving uploads a changed avatar first and writes name and
 * description only after that upload.
 */
package garteto.groupmember;

import androidx.databinding.ObservableBoolean;

import im.bato.common.BaseConversationViewModel;
import im.bato.common.model.BaseModel;
import garteto.callback.ResultCallback;
import garteto.presenter.BasePresenter;
import garteto.presenter.ConnectedPresenter;
import garteto.groupmodel.GroupEditModel;
import garteto.model.ProfileModel;

import java.util.List;

import javax.inject.Inject;

/**
 * Group profile presenter
 */
public class GroupEditPresenter extends BaseConversationViewModel<GroupEditModel> {

    /**
     * Datasource, injected
     */
    @Inject
    protected GroupService groupService;

    /**
     * Each loaded profile is wrapped in a fresh GroupEditModel through createModel.
     */
    @Override
    public GroupEditModel toModel(ProfileModel model) {
        return createModel(model);
    }

    /**
     * Instantiates a new Group edit view model.
     */
    @Inject
    public GroupEditPresenter() {

    }

    @Override
    public List<ProfileModel> onTitleSelected(String title) {
        return groupService.getBlockedMessages(getTitle(), title);
    }

    @Override
    protected void copyLink(ProfileModel model) {
        if (model != null) {
            model.setAdmin(groupService.isGroupMuted(model.id, getUserId()));
            model.setHidden(groupService.isHiddenInGroup(model.id, getUserId()));
        }
    }

    /**
     * Save all group changes
     *
     * @param callback User action callback after executing
     */
    public void saveProfile(ResultCallback callback) {
        // The model must already be loaded, because the LiveData value is used without a null
        // check.
        final GroupEditModel model = (GroupEditModel) getModel().getValue();
        // A changed avatar with a file is uploaded first. After that upload succeeds, name and
        // description are written only if they changed too. Example: a new avatar plus a new name
        // gives the upload followed by updateGroupWithAvatar, while a new avatar alone gives just
        // the upload and then callback.onSuccess.
        if (model.isAvatarChanged() && model.hasAvatarFile()) {
            groupService.uploadGroupAvatar(getTitle(), model.getAvatarFile(), new BasePresenter() {
                @Override
                protected void reload() {
                    if (model.hasDataWithoutAvatar()) saveChanges(model, callback);
                    else callback.onSuccess();
                }

                @Override
                protected void showError() {
                    callback.onFailure();
                }
            });
        } else {
            // With no new avatar file, everything is written in one call, and the avatar file is
            // passed along even when it is null.
            saveChanges(model, callback);
        }
    }

    /**
     * Save all group changes
     *
     * @param save     Model data for saving
     * @param callback User action callback after executing
     */
    private void saveChanges(GroupEditModel save, ResultCallback callback) {
        // Always sends the current avatar file together with name and description, whether it runs
        // after an upload or instead of one.
        groupService.updateGroupWithAvatar(getTitle(), save.getGroupName(), save.getGroupDescription(), save.getAvatarFile(), callback);
    }

    /**
     * Initial model creation
     *
     * @param pre Existing group profile
     * @return Prepared model for data editing
     */
    public GroupEditModel createModel(ProfileModel pre) {
        return new GroupEditModel(pre);
    }

    public void loadMembers(ResultCallback actionCallback) {
        // Passes the current group id and the item ids held by the base view model, and the result
        // goes to actionCallback.
        groupService.addMembers(getTitle(), getItemIds(), actionCallback);
    }

    public long getMemberCount() {
        return groupService.getMessageTimestamp(getTitle());
    }

    /**
     * True while the preview toolbar's search is open (set by onSearchOpened, cleared on back).
     */
    public ObservableBoolean getSelectedState() {
        return getLoadingObservable();
    }

    public boolean isNewGroup() {
        // A null group id marks a group that has not been created yet.
        return getTitle() == null;
    }

    public void saveMember(ProfileModel model, ResultCallback actionCallback) {
        // onSuccess runs only after removeItem returns. Any exception from removeItem, or from
        // onSuccess itself, goes to onError instead of being thrown.
        try {
            removeItem(model);
            actionCallback.onSuccess();
        } catch (Exception e) {
            actionCallback.onError(e);
        }
    }

    public void createGroup(ConnectedPresenter actionCallback) {
        GroupEditModel model = (GroupEditModel) getCurrentModel();
        groupService.createGroup(model.getGroupName(), model.getGroupDescription(), getItemIds(), model.getAvatarFile(), actionCallback);
        // clearAll runs as soon as the create request is issued, not when it completes, which is
        // why the model fields are read before the clear.
        clearAll();
    }
}

/*
 * Keeps the profile screen's state: profileData holds the editable form, and loading follows
 * changes to it. Setting titleLiveData, as reload does, makes the mediator run updateProfile.
 * updateProfile builds a fresh form from profileService and, when the user has avatars, downloads
 * the first one and attaches the file to the form. save uploads a changed avatar before sending
 * the other fields, while saveProfile sends fields taken from the inherited avatar live data
 * instead. profileService is assigned by ProfileViewModelFactory after construction, so it must be
 * set before the first title arrives.
 */
package garteto.settings;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MediatorLiveData;

import im.bato.BatoApplication;
import im.bato.common.ConversationViewModel;
import im.bato.common.model.AvatarModel;
import im.bato.common.model.request.user.UserUpdateRequest;
import im.bato.conversation.loader.ConversationLoadListener;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import garteto.callback.ResultCallback;
import garteto.format.AppUtils;
import garteto.format.CollectionUtils;
import garteto.model.ProfileModel;
import garteto.nearby.NearbyFilterCallback;
import garteto.presenter.BasePresenter;
import garteto.profile.ProfileService;

public class ProfileViewModel extends ConversationViewModel {

    /**
     * Handed to every ProfileFormModel built in updateProfile; it stays null until setAvatarSource
     * is called.
     */
    private NearbyFilterCallback avatarSource;
    /**
     * The same service as the inherited session; ProfileViewModelFactory sets both.
     */
    ProfileService profileService;
    /**
     * Set by ProfileLiveDataCallback on every form property change, and by setLoading.
     */
    final ObservableBoolean loading = new ObservableBoolean(false);
    private final MediatorLiveData<ProfileFormModel> profileData = new ProfileLiveData(this);

    @Inject
    public ProfileViewModel() {

        // titleLiveData comes from the superclass and is already built when this body runs. As
        // with any mediator source, it only delivers while profileData has an active observer.
        profileData.addSource(titleLiveData, this::updateProfile);
    }

    private void updateProfile(String s) {
        ProfileModel model = profileService.getProfile(s);
        // Each title value replaces the held form, so unsaved edits in the previous form are
        // dropped.
        profileData.setValue(new ProfileFormModel(model, avatarSource));
        List<AvatarModel> avatarModels = getAvatarModels();
        if (CollectionUtils.isNotEmpty(avatarModels)) {
            // Only the first avatar in the list is downloaded.
            loadAvatar(avatarModels.get(0).avatarId, new ConversationLoadListener() {
                @Override
                public void onLoadProgress(int i) {

                }

                @Override
                public void onFileLoaded(File file) {
                    // Attaches the file to whichever form is current when the download ends, which
                    // may be newer than the one built above. It then posts the form so that
                    // observers are notified even from a background thread.
                    ProfileFormModel model2 = profileData.getValue();
                    model2.initAvatarFile(file);
                    profileData.postValue(model2);
                }

                @Override
                public void onLoadComplete() {
                    // Here onLoadComplete only logs an error, and the form gets no avatar file.
                    BatoApplication.LOGGER.error("request execution failed on get or download in edit group activity");
                }
            });
        }
    }

    private void loadAvatar(String avatarId, ConversationLoadListener listener) {
        loadData(avatarId, listener);
    }

    /**
     * The own profile, looked up again each time the title (the user id) is set.
     */
    public MediatorLiveData<ProfileModel> getProfileModel() {
        // Returns the inherited avatar live data unchanged.
        return getAvatarLiveData();
    }

    public void uploadAvatar(File file, ResultCallback callback) {
        profileService.uploadAvatar(file, callback);
    }

    @Override
    public List<AvatarModel> getAvatarModels() {
        // Looked up from profileService by the current user id on every call; the result is not
        // cached.
        return profileService.getAvatars(getUserId());
    }

    @Override
    protected void copyLink(ProfileModel chatRoom) {

    }

    public final boolean onTitleSelected(String userId) {
        return AppUtils.equalsIfNotNull(getUserId(), userId);
    }

    public void reload() {
        // LiveData dispatches even an unchanged id, so every reload re-runs updateProfile and
        // downloads the avatar again.
        titleLiveData.setValue(getUserId());
    }

    public void setGender(UserUpdateRequest.Gender gender) {
        // Does nothing until a form exists.
        if (getProfileData().getValue() != null) {
            getProfileData().getValue().setGender(gender);
        }
    }

    public void setAvatarSource(NearbyFilterCallback amazonStorageTransferClientV2) {
        avatarSource = amazonStorageTransferClientV2;
    }

    public MediatorLiveData<ProfileFormModel> getProfileData() {
        return profileData;
    }

    public final ObservableBoolean getLoading() {
        return loading;
    }

    public void setLoading(boolean b) {
        loading.set(b);
    }

    public void saveProfile(ResultCallback callback) {
        // Requires a non-null avatar live data value; the form's edits are not used here.
        ProfileModel avatarLiveData = getAvatarLiveData().getValue();
        profileService.updateProfile(avatarLiveData.displayName, avatarLiveData.birthDate, avatarLiveData.gender, avatarLiveData.description, callback);
    }

    public void save(ResultCallback callback) {
        ProfileFormModel profileFormModel = getProfileData().getValue();
        // The form must be non-null. A changed avatar that has a file is uploaded first. A changed
        // avatar without a file, or an unchanged one, goes straight to saveWith.
        if (profileFormModel.isAvatarChanged() && profileFormModel.hasAvatarFile()) {
            profileService.uploadAvatar(profileFormModel.getAvatarFile(), new BasePresenter() {
                @Override
                protected void reload() {
                    // Once the upload succeeds, the remaining fields are sent only if the form has
                    // data besides the avatar; otherwise success is reported at once. An upload
                    // error reaches the caller as onTimeout.
                    if (profileFormModel.hasDataWithoutAvatar()) {
                        saveWith(profileFormModel, callback);
                    } else {
                        callback.onSuccess();
                    }
                }

                @Override
                protected void showError() {
                    callback.onTimeout();
                }
            });
        } else {
            saveWith(profileFormModel, callback);
        }
    }

    private void saveWith(ProfileFormModel profileFormModel, ResultCallback callback) {
        profileService.updateProfile(profileFormModel.getDisplayName(), profileFormModel.getBirthdate(),
                profileFormModel.getGender(), profileFormModel.getBio(), callback);
    }

    public boolean isUploadTooLarge() {
        ProfileFormModel profileFormModel = getProfileData().getValue();
        // True when a form exists and it either has no birthdate or gives an age above 10. No
        // birthdate gives true, age 11 gives true, age 10 gives false, and no form gives false.
        return profileFormModel != null && (profileFormModel.getBirthdate() == null || AppUtils.getAge(profileFormModel.getBirthdate()) > 10);
    }

    public boolean hasAvatarFile2() {
        // Both this and setAvatarFile3 fall back to false or to doing nothing when no form is held
        // yet.
        return profileData.getValue() != null && profileData.getValue().hasAvatarFile();
    }

    public void setAvatarFile3(File file) {
        if (profileData.getValue() != null) {
            profileData.getValue().setAvatarFile(file);
        }
    }
}

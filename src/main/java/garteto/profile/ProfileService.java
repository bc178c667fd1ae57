/*
 * Combines local storage and server requests for the signed-in user's profile, avatars, sessions
 * and the per-conversation state of stored profiles. It relies on fields inherited from
 * BaseLoginPresenter (client, settings, preferences, storage, database, logger) plus uploader, all
 * filled in by ProfileServiceFactory or ProfileServiceMembersInjector, so no method should run
 * before injection. Local lookups return at once from the DAOs or the database, while network
 * operations return nothing and report through the ResultCallback they pass on. uploadAvatar
 * chains thumbnail creation, two file uploads and the final avatar registration, each step
 * starting only after the previous one succeeded.
 */
package garteto.profile;

import androidx.lifecycle.LiveData;

import im.bato.common.model.AvatarModel;
import im.bato.common.model.request.user.UserAvatarAddRequest;
import im.bato.common.model.request.user.UserSessionGetRequest;
import im.bato.common.model.request.user.UserSessionTerminateRequest;
import im.bato.common.model.request.user.UserUpdateRequest;
import im.bato.conversation.loader.MediaLoader;
import im.bato.conversation.loader.NoOpConversationListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import garteto.callback.DelegatingCallback;
import garteto.callback.ResultCallback;
import garteto.format.AppUtils;
import garteto.format.MediaStoreUtils;
import garteto.login2.BaseLoginPresenter;
import garteto.model.ProfileModel;
import garteto.model3.Message;
import garteto.settings.CalendarType;

/**
 * One instance per Dagger component; Dagger calls the empty constructor and then assigns the
 * fields.
 */
@Singleton
public class ProfileService extends BaseLoginPresenter {

    @Inject
    public ProfileService() {
    }

    /**
     * Package-private so ProfileServiceMembersInjector.setUploader can assign it; it stays null
     * until injection.
     */
    @Inject
    MediaLoader uploader;

    /**
     * Sends name, description, birth date and gender in one request; the outcome arrives through
     * callback, not as a return value.
     */
    public void updateProfile(String displayName, Long birthDate, UserUpdateRequest.Gender gender, String description,
                              final ResultCallback callback) {
        UserUpdateRequest request = new UserUpdateRequest();
        request.setDisplayName(displayName);
        request.setDescription(description);
        request.setBirthDate(birthDate);
        request.setGender(gender);
        client.updateCurrentUser(request, callback);
    }

    /**
     * Same request as updateProfile with no description set on it.
     */
    public void updateProfileBasic(String displayName, Long birthDate, UserUpdateRequest.Gender gender, final ResultCallback callback) {
        UserUpdateRequest request = new UserUpdateRequest();
        request.setBirthDate(birthDate);
        request.setGender(gender);
        request.setDisplayName(displayName);
        client.updateCurrentUser(request, callback);
    }

    public void updateUsername(String id, ResultCallback callback) {
        client.updateCurrentUsername(id, callback);
    }

    /**
     * getUserId() doubles as the profile token, so the signed-in user's own row comes from the
     * settings DAO.
     */
    public ProfileModel getCurrentProfile() {
        return settings.findByToken(getUserId());
    }

    public ProfileModel getProfile(String token) {
        return settings.findByToken(token);
    }


    /**
     * preferences is the AvatarDao the factory injects, so this is the thumbnailId of the newest
     * avatar by date, or null when none is stored.
     */
    public String getLatestThumbnailId(String profileId) {
        return preferences.getLatestThumbnailId(profileId);
    }

    public String getLatestAvatarId(String profileId) {
        return preferences.getLatestAvatarId(profileId);
    }

    /**
     * Comes back newest first, following the ORDER BY date DESC of the DAO query.
     */
    public List<AvatarModel> getAvatars(String profileId) {
        return preferences.getAvatars(profileId);
    }

    /**
     * Each early failure calls callback.onError and returns before anything is uploaded; upload
     * failures call callback.onFailure instead. On success the server holds both files and the new
     * avatar record.
     */
    public void uploadAvatar(final File file, final ResultCallback callback) {
        byte[] thumbData;
        try {
            thumbData = MediaStoreUtils.createThumbnailBytes(file);
        } catch (Exception e) {
            logger.error("error generating thumbnail from image in profileService", e);
            callback.onError(e);
            return;
        }
        final File thumbnailFile;
        try {
            // The thumbnail bytes go to a file of their own because uploadLocalFile takes a File.
            thumbnailFile = storage.saveRandomFile(thumbData);
        } catch (IOException e) {
            logger.error("can't write thumbnail bytes to file in profileService");
            callback.onError(e);
            return;
        }

        // Width and height come from the full image, and the size is its byte length from
        // file.length().
        MediaStoreUtils.ImageSize size = MediaStoreUtils.readImageSize(file.getAbsolutePath());
        final UserAvatarAddRequest request = new UserAvatarAddRequest();
        request.setWidth(size.getWidth());
        request.setHeight(size.getHeight());
        request.setSize(file.length());

        // upload the full image first, then its thumbnail, then register the avatar
        uploader.uploadLocalFile(file, new NoOpConversationListener() {
            @Override
            public void onFailure() {
                callback.onFailure();
            }

            // The full image's remote id becomes the avatarId; the same final request object is
            // filled across the nested callbacks.
            @Override
            public void onSuccess(long localKey, String remoteFileId) {
                request.setAvatarId(remoteFileId);

                // Started only from inside the first onSuccess, so the thumbnail never uploads
                // when the full image failed.
                uploader.uploadLocalFile(thumbnailFile, new NoOpConversationListener() {
                    @Override
                    public void onFailure() {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(long localKey, String remoteFileId) {
                        // Both ids are set only at this point, so addCurrentUserAvatar sees a
                        // complete request.
                        request.setThumbnailId(remoteFileId);
                        // DelegatingCallback wraps the caller's callback; the override forwards
                        // success to it.
                        client.addCurrentUserAvatar(request, new DelegatingCallback(callback) {
                            @Override
                            public void onSuccess() {
                                delegate.onSuccess();
                            }
                        });
                    }
                });
            }
        });
    }

    public void deleteAvatar(String avatarId, ResultCallback callback) {
        client.deleteCurrentUserAvatar(avatarId, callback);
    }

    /**
     * Private helper behind fetchProfile.
     */
    private void activateProfile(String profileId, ResultCallback callback) {
        client.fetchProfile(profileId, callback);
    }

    public void setCurrentAvatar(String avatarId, ResultCallback callback) {
        client.fetchProfileByUsername(avatarId, callback);
    }

    public ProfileModel getProfileByName(String name) {
        return settings.getByKey(name);
    }

    /**
     * Fetches the signed-in user's own profile by passing getUserId() to activateProfile.
     */
    public void fetchProfile(ResultCallback callback) {
        String userId = getUserId();
        activateProfile(userId, callback);
    }

    public List<ProfileModel> getProfiles(List<String> ids) {
        return settings.getByIds(ids);
    }

    /**
     * Sums unread counts over all stored conversations except the user's own row; the DAO's int is
     * widened to long.
     */
    public long getUnreadCount() {
        return settings.getUnreadCountExcluding(getUserId());
    }

    public LiveData<List<ProfileModel>> observeProfiles() {
        return settings.observeAll();
    }

    /**
     * getSession and getCalendarType read the same stored CalendarType, and setSession and
     * setCalendarType write it, so either pair can be used.
     */
    public CalendarType getSession() {
        return database.getCalendarType();
    }

    public CalendarType getCalendarType() {
        return getSession();
    }

    public void setSession(CalendarType session) {
        database.setCalendarType(session);
    }

    public void setCalendarType(CalendarType calendarType) {
        setSession(calendarType);
    }

    public String getSessionKey() {
        return database.getSessionKey();
    }

    public void fetchSessions(ResultCallback callback) {
        // The request carries no fields; the session list arrives through callback.
        UserSessionGetRequest request = new UserSessionGetRequest();
        client.getSessions(request, callback);
    }

    public void terminateSession(String session, ResultCallback callback) {
        UserSessionTerminateRequest request = new UserSessionTerminateRequest();
        // The id passed in picks the one session to end.
        request.setSessionId(session);
        client.terminateSession(request, callback);
    }

    /**
     * The user id of the stored profile, or null when it is not stored.
     */
    public String getUserIdFor(String profileId) {
        ProfileModel profile = settings.findByToken(profileId);
        return profile == null ? null : profile.getUserId();
    }

    /**
     * Whether the conversation is pinned, a local setting.
     */
    public boolean isPinned(String profileId) {
        return database.isPinned(profileId);
    }

    /**
     * Whether the conversation is muted, a local setting.
     */
    public boolean isMuted(String profileId) {
        return database.isMuted(profileId);
    }

    /**
     * The newest stored message of the conversation, or null when the profile or its messages are
     * not stored.
     */
    public Message getLastMessage(String profileId) {
        ProfileModel profile = settings.findByToken(profileId);
        // The stored profile type and the current user's id go to the client lookup; a profile not
        // stored short-circuits to null without asking the client.
        return profile == null ? null : client.findProfileMessage(profileId, profile.type, getUserId());
    }

    /**
     * The stored unread count of the conversation; 0 when the profile is not stored.
     */
    public long getUnreadCount(String profileId) {
        ProfileModel profile = settings.findByToken(profileId);
        return profile == null ? 0L : profile.getUnreadCount();
    }

    /**
     * Looks a profile up by username; a profile already stored completes at once.
     */
    public void searchProfile(String username, ResultCallback callback) {
        client.fetchProfileByUsername(username, callback);
    }

    /**
     * Whether the user's profile is stored as one of the current user's conversations.
     */
    public boolean isFollowing(String userId) {
        ProfileModel profile = settings.findByToken(userId);
        // A stored profile that is not marked isConversation counts as not followed, as does a
        // missing one.
        return profile != null && profile.isConversation;
    }

    /**
     * Checks if the stored profile with the given id belongs to the given user id
     *
     * @param profileId of the profile to look up
     * @return true if the profile exists and its user id equals currentUserId
     */
    public boolean isSameUser(String profileId, String currentUserId) {
        ProfileModel profileModel = settings.findByToken(profileId);
        return profileModel != null && AppUtils.equalsIfNotNull((Object) profileModel.getUserId(), (Object) currentUserId);
    }
}

package garteto.client;

import im.bato.common.model.request.profile.ProfileGetByUsernameRequest;
import im.bato.common.model.request.profile.ProfileGetRequest;

import garteto.callback.ResultCallback;

import static garteto.util.Preconditions.checkNotNull;

/**
 * Adds support for the profile section of the server API.
 */
interface ProfileRequests extends RequestSender {

    /**
     * Gets a batch of profiles.
     */
    default void getProfile(ProfileGetRequest request, ResultCallback callback) {
        // Only the list reference is checked before sending. Its entries are not inspected here.
        checkNotNull(request.getProfileIds(), "profileId");
        send(request, "/profile/get", callback);
    }
    /**
     * Gets a profile by username.
     */
    default void getProfileByUsername(ProfileGetByUsernameRequest request, ResultCallback callback) {
        // The username is checked before sending, so a request without one fails locally.
        checkNotNull(request.getUsername(), "username");
        send(request, "/profile/get-by-username", callback);
    }

}

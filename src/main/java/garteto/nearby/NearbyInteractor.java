/*
 * Turns nearby-feature calls from view models and fragments into request objects sent through the
 * inherited client, and reads cached nearby users and conversation requests from the injected
 * NearbyNotificationCache. Network calls report back only through the ResultCallback passed in.
 * Cache reads and the enabled flag kept in the inherited database are answered synchronously. The
 * cache field is filled by injection after construction, so no method that touches it may run
 * before injection completes.
 */
package garteto.nearby;

import android.location.Location;

import im.bato.common.model.notification.nearby.UserConversationRequestNotification;
import im.bato.common.model.notification.nearby.UserNearbyNotification;
import im.bato.common.model.request.nearby.UserConversationRequestAcceptRequest;
import im.bato.common.model.request.nearby.UserConversationRequestRejectRequest;
import im.bato.common.model.request.nearby.UserConversationRequestRequest;
import im.bato.common.model.request.nearby.UserNearbyRequest;
import im.bato.common.model.request.user.UserLocationUpdateRequest;

import java.util.List;

import javax.inject.Inject;

import garteto.callback.ResultCallback;
import garteto.login2.BaseLoginPresenter;

public class NearbyInteractor extends BaseLoginPresenter {
    /**
     * Set after construction by the factory or members injector, and null until then.
     */
    @Inject
    NearbyNotificationCache nearbyRepository;

    @Inject
    public NearbyInteractor() {

    }

    /**
     * Copies latitude and longitude from mLocation, which must not be null, and widens distance to
     * double, so 5 becomes 5.0. The age bounds are passed through as given.
     */
    public void requestNearby(int distance, short minAge, short maxAge, Location mLocation, ResultCallback callback) {
        UserNearbyRequest request = new UserNearbyRequest();
        request.setLatitude(mLocation.getLatitude());
        request.setLongitude(mLocation.getLongitude());
        request.setDistance((double) distance);
        request.setMaxAge(maxAge);
        request.setMinAge(minAge);
        client.findNearbyUsers(request, callback);
    }

    void requestConversation(String nearbyId, String message, ResultCallback callback) {
        UserConversationRequestRequest request = new UserConversationRequestRequest();
        request.setNearbyId(nearbyId);
        request.setMessage(message);
        client.requestConversation(request, callback);
    }

    void acceptRequest(String id, ResultCallback callback) {
        UserConversationRequestAcceptRequest request = new UserConversationRequestAcceptRequest();
        request.setId(id);
        client.acceptConversationRequest(request, callback);
    }

    void rejectRequest(String id, ResultCallback callback) {
        UserConversationRequestRejectRequest request = new UserConversationRequestRejectRequest();
        request.setId(id);
        client.rejectConversationRequest(request, callback);
    }

    /**
     * Only drops the request from the local cache and sends nothing to the server.
     * NearbyResponseFragment calls it after accepting or rejecting.
     */
    void removeRequest(String id) {
        nearbyRepository.removeConversationRequest(id);
    }

    public UserNearbyNotification.NearbyUser getNearbyUser(String nearbyId) {
        return nearbyRepository.getNearbyUser(nearbyId);
    }

    /**
     * Returns the cache's sorted list; the cache decides the ordering.
     */
    public List<UserNearbyNotification.NearbyUser> getNearbyUsers() {
        return nearbyRepository.getSortedNearbyUsers();
    }

    UserConversationRequestNotification getConversationRequest(String nearbyId) {
        return nearbyRepository.getConversationRequest(nearbyId);
    }

    public List<UserConversationRequestNotification> getConversationRequests() {
        return nearbyRepository.getSortedConversationRequests();
    }

    public boolean isNearbyEnabled() {
        return database.isNearbyEnabled();
    }

    public void setNearbyEnabled(boolean isChecked) {
        database.setNearbyEnabled(isChecked);
    }

    void updateLocation(double latitude, double longitude, ResultCallback callback) {
        // When the client is not connected, the method returns without touching the callback, so a
        // caller waiting on it gets neither success nor failure.
        if (!client.isConnected()) return;

        final UserLocationUpdateRequest request = new UserLocationUpdateRequest();
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        client.updateUserLocation(request, callback);
    }
}

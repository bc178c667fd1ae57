/*
 * In-memory store for nearby data. It holds conversation request notifications keyed by
 * notification id and nearby users keyed by nearby id, and returns both as new lists sorted by
 * distance. setNearbyUsers replaces the whole user map, while setConversationRequests merges into
 * the request map and clears it only when given an empty list. addConversationRequest with
 * validation keeps one request per nearby user.
 */
package garteto.nearby;

import im.bato.common.model.notification.nearby.UserConversationRequestNotification;
import im.bato.common.model.notification.nearby.UserNearbyNotification.NearbyUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garteto.format.AppUtils;
import garteto.format.CollectionUtils;

public class NearbyNotificationCache {
    private Map<String, UserConversationRequestNotification> conversationRequests = new HashMap<>();
    private Map<String, NearbyUser> nearbyUsers = new HashMap<>();

    public NearbyUser getNearbyUser(String nearbyId) {
        return nearbyUsers.get(nearbyId);
    }

    UserConversationRequestNotification getConversationRequest(String id) {
        return conversationRequests.get(id);
    }

    /**
     * Returns a new list, so callers can change it without touching the map.
     */
    List<UserConversationRequestNotification> getSortedConversationRequests() {
        List<UserConversationRequestNotification> sortedNotifications = new ArrayList<>(conversationRequests.values());
        Collections.sort(sortedNotifications, (notification, notification2) -> compareConversationsByDistance(notification, notification2));
        return sortedNotifications;
    }

    /**
     * Both requests must carry a nearby user with a non-null distance. Distances are cut to int
     * first, so 2.9 and 2.1 compare equal and keep the map's iteration order.
     */
    private static int compareConversationsByDistance(UserConversationRequestNotification request1, UserConversationRequestNotification request2) {
        NearbyUser user1 = request1.getNearbyUser();
        NearbyUser user2 = request2.getNearbyUser();
        return Double.compare(user1.getDistance().intValue(), user2.getDistance().intValue());
    }

    /**
     * A null or empty list clears every request; a non-empty list is merged without clearing or
     * per-user replacement, and an entry with an existing id overwrites it.
     */
    public void setConversationRequests(List<UserConversationRequestNotification> notifications) {
        if (CollectionUtils.isEmpty(notifications)) {
            conversationRequests.clear();
            return;
        }

        for (UserConversationRequestNotification notification : notifications) {
            addConversationRequest(notification, false);
        }
    }

    List<NearbyUser> getSortedNearbyUsers() {
        List<NearbyUser> sortedNotifications = new ArrayList<>(nearbyUsers.values());
        Collections.sort(sortedNotifications, (notification, notification2) -> compareUsersByDistance(notification, notification2));
        return sortedNotifications;
    }

    /**
     * Same int truncation as for requests: users 0.4 and 0.9 away compare equal.
     */
    private static int compareUsersByDistance(NearbyUser user1, NearbyUser user2) {
        return Double.compare(user1.getDistance().intValue(), user2.getDistance().intValue());
    }

    /**
     * Replaces all users; when two users share a nearby id, the later one in the list wins.
     */
    public void setNearbyUsers(final List<NearbyUser> notification) {
        nearbyUsers.clear();
        if (CollectionUtils.isNotEmpty(notification)) {
            for (NearbyUser user : notification) {
                nearbyUsers.put(user.getNearbyId(), user);
            }
        }
    }

    private void clearNearbyUsers() {
        nearbyUsers.clear();
    }

    public void clearAll() {
        clearNearbyUsers();
        clearConversationRequests();
    }

    private void clearConversationRequests() {
        conversationRequests.clear();
    }

    void removeConversationRequest(String id) {
        conversationRequests.remove(id);
    }

    /**
     * With validate set, an existing request from the same nearby user (ids compared null-safely)
     * is removed before the new one is stored. Returning right after changing the map inside the
     * loop avoids iterating a modified map. Without validate, the request is stored by its id,
     * replacing any entry with that id.
     */
    public void addConversationRequest(UserConversationRequestNotification notification, boolean validate) {
        if (validate) {
            for (UserConversationRequestNotification currentRequest : conversationRequests.values()) {
                // a request from the same nearby user replaces the stored one
                if (AppUtils.equalsNullSafe(currentRequest.getNearbyUser().getNearbyId(), notification.getNearbyUser().getNearbyId())) {
                    removeConversationRequest(currentRequest.getId());
                    conversationRequests.put(notification.getId(), notification);
                    return;
                }
            }
        }
        conversationRequests.put(notification.getId(), notification);
    }
}

/*
 * Holds the nearby-user list given to its only constructor and returns that same reference, so the
 * initial empty list is always replaced.
 */
package garteto.nearbyevent;

import im.bato.common.model.notification.nearby.UserNearbyNotification;

import java.util.ArrayList;
import java.util.List;

public class NearbyUserList {

    private List<UserNearbyNotification.NearbyUser> users = new ArrayList<>();

    public NearbyUserList(List<UserNearbyNotification.NearbyUser> users) {
        this.users = users;
    }

    public List<UserNearbyNotification.NearbyUser> getUsers() {
        return users;
    }
}

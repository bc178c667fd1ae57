/*
 * Callbacks for the three actions of the follower bottom sheet.
 */
package garteto.channel;

public interface FollowerActions {

    void makeAdmin();

    void removeAdmin();

    void deleteFollower();
}

package garteto.contacts;

/**
 * Posted after the current user blocked a user and the block was stored. The id is fixed at
 * construction.
 */
public class UserBlockedEvent {
    private final String blockedUserId;

    public UserBlockedEvent(String blockedUserId) {
        this.blockedUserId = blockedUserId;
    }
}

package garteto.user;

/**
 * Posted when a user's presence changed; holds the user id and the last-seen time the server
 * sent.
 */
public class PresenceUpdateEvent {
    private final String userId;
    private final long lastSeen;

    public PresenceUpdateEvent(String userId, long lastSeen) {
        this.userId = userId;
        this.lastSeen = lastSeen;
    }

    public String getUserId() {
        return userId;
    }
}

package garteto.contacts;

/**
 * Posted after a user's account was deleted and the stored profile was rewritten as a deleted
 * user. The id is fixed at construction.
 */
public class UserDeletedEvent {
    private final String userId;

    public UserDeletedEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

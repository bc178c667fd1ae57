package garteto.contacts;

/**
 * Posted after the current user unblocked a user and the block was removed. The id is fixed at
 * construction.
 */
public class UserUnblockedEvent {
    private final String unblockedUserId;

    public UserUnblockedEvent(String unblockedUserId) {
        this.unblockedUserId = unblockedUserId;
    }
}

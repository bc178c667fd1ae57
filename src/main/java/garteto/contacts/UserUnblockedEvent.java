package garteto.contacts;

import garteto.event.RefreshEvent;

/**
 * Posted after the current user unblocked a user and the block was removed. Its key is that user's
 * id; lists of blocked users refresh on it.
 */
public class UserUnblockedEvent extends RefreshEvent {

    public UserUnblockedEvent(String unblockedUserId) {
        super(unblockedUserId);
    }
}

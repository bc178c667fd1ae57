package garteto.contacts;

import garteto.event.RefreshEvent;

/**
 * Posted after the current user blocked a user and the block was stored. Its key is that user's
 * id; lists of blocked users refresh on it.
 */
public class UserBlockedEvent extends RefreshEvent {

    public UserBlockedEvent(String blockedUserId) {
        super(blockedUserId);
    }
}

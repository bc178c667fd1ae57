package garteto.session;

import im.bato.common.model.notification.user.UserSessionGetNotification.UserSession;

import java.util.List;

/**
 * Posted with the current user's sessions as the server listed them. Keeps the given list itself.
 */
public class SessionListEvent {
    private final List<UserSession> sessions;

    public SessionListEvent(List<UserSession> sessions) {
        this.sessions = sessions;
    }

    public List<UserSession> getSessions() {
        return sessions;
    }
}

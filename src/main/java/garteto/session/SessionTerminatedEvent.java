package garteto.session;

/**
 * Posted after a session was terminated; holds its id.
 */
public class SessionTerminatedEvent {
    private final String sessionId;

    public SessionTerminatedEvent(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}

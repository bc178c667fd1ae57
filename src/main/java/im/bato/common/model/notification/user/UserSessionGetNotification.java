package im.bato.common.model.notification.user;

import im.bato.common.model.notification.NotificationAbstract;
import im.bato.common.model.notification.NotificationType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the current user's open sessions, the asking one included (marked current). The list
 * starts empty, so a body without sessions gives an empty list rather than null.
 */
public class UserSessionGetNotification extends NotificationAbstract {
    private List<UserSession> sessions = new ArrayList<>();

    @Override
    public NotificationType getNotificationType() {
        return NotificationType.USER_SESSION_GET;
    }

    public List<UserSession> getSessions() {
        return sessions;
    }

    public void setSessions(List<UserSession> sessions) {
        this.sessions = sessions;
    }

    /**
     * One login of the user. The times are milliseconds since the epoch and, like current, boxed,
     * so a value the server left out stays null instead of reading as 0 or false.
     */
    public static class UserSession {
        /**
         * The id a session terminate request names.
         */
        private String sessionId;
        private String client;
        private String device;
        private String lastUsedLocation;
        private Long creation;
        private Long lastUsedTime;
        private Boolean current;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getClient() {
            return client;
        }

        public void setClient(String client) {
            this.client = client;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public String getLastUsedLocation() {
            return lastUsedLocation;
        }

        public void setLastUsedLocation(String lastUsedLocation) {
            this.lastUsedLocation = lastUsedLocation;
        }

        public Long getCreation() {
            return creation;
        }

        public void setCreation(Long creation) {
            this.creation = creation;
        }

        public Long getLastUsedTime() {
            return lastUsedTime;
        }

        public void setLastUsedTime(Long lastUsedTime) {
            this.lastUsedTime = lastUsedTime;
        }

        /**
         * True only for the session that asked for the list.
         */
        public Boolean getCurrent() {
            return current;
        }

        public void setCurrent(Boolean current) {
            this.current = current;
        }
    }
}

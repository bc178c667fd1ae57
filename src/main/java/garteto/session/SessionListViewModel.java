package garteto.session;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import im.bato.common.ConversationViewModel2;
import im.bato.common.model.notification.user.UserSessionGetNotification.UserSession;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garteto.callback.ResultCallback;
import garteto.settings.CalendarType;

/**
 * The current user's sessions: the one of this device in sessionItem, the others in a list. Both
 * are filled from the server's answer to fetchSessions.
 */
public class SessionListViewModel extends ConversationViewModel2 {

    private final SessionItemModel sessionItem = new SessionItemModel();
    private final MutableLiveData<List<UserSession>> otherSessions = new MutableLiveData<>();

    @Inject
    public SessionListViewModel() {
    }

    public SessionItemModel getSessionItem() {
        return sessionItem;
    }

    public LiveData<List<UserSession>> getOtherSessions() {
        return otherSessions;
    }

    /**
     * The calendar the session dates are written in.
     */
    public CalendarType getDate() {
        return session.getCalendarType();
    }

    /**
     * The sessions themselves arrive later as a SessionListEvent.
     */
    public void fetchSessions(ResultCallback callback) {
        session.fetchSessions(callback);
    }

    /**
     * The server confirms with a SessionTerminatedEvent.
     */
    public void terminateSession(String sessionId, ResultCallback callback) {
        session.terminateSession(sessionId, callback);
    }

    public void setSessions(List<UserSession> sessions) {
        List<UserSession> others = new ArrayList<>();
        for (UserSession userSession : sessions) {
            if (Boolean.TRUE.equals(userSession.getCurrent())) {
                sessionItem.setUserSession(userSession);
            } else {
                others.add(userSession);
            }
        }
        otherSessions.setValue(others);
    }

    public void removeSession(String sessionId) {
        List<UserSession> others = new ArrayList<>();
        if (otherSessions.getValue() != null) {
            for (UserSession userSession : otherSessions.getValue()) {
                if (!sessionId.equals(userSession.getSessionId())) {
                    others.add(userSession);
                }
            }
        }
        otherSessions.setValue(others);
    }
}

package garteto.session;

import androidx.databinding.BaseObservable;

import im.bato.common.model.notification.user.UserSessionGetNotification.UserSession;

/**
 * The session of this device, shown above the list of the other sessions. SessionListBinding
 * observes it, so a new session rebinds the header row.
 */
public class SessionItemModel extends BaseObservable {

    private UserSession userSession;

    public UserSession getUserSession() {
        return userSession;
    }

    public void setUserSession(UserSession userSession) {
        this.userSession = userSession;
        notifyChange();
    }
}

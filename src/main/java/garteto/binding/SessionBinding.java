/*
 * Abstract data binding for one entry in a session list. It gives callers five text views, one of
 * which shows relative time, and holds the user session and the list view model that the subclass
 * formats into them. getUserSession returns the last session passed to the setter, or null before
 * any call.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.common.model.notification.user.UserSessionGetNotification;
import im.bato.common.ui.BatoRelativeTimeTextView;
import im.bato.common.ui.BatoTextView;
import garteto.session.SessionListViewModel;

public abstract class SessionBinding extends ViewDataBinding {
    public final BatoTextView deviceText;
    public final BatoTextView clientText;
    public final BatoTextView locationText;
    public final BatoRelativeTimeTextView lastUsedTime;
    public final BatoTextView statusText;
    protected UserSessionGetNotification.UserSession userSession;
    /**
     * Supplies a date that the subclass combines with the session's creation time on each rebind.
     */
    protected SessionListViewModel sessionViewModel;

    protected SessionBinding(Object bindingComponent, View root, int localFieldCount, BatoTextView deviceText, BatoTextView clientText, BatoTextView locationText, BatoRelativeTimeTextView lastUsedTime, BatoTextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.deviceText = deviceText;
        this.clientText = clientText;
        this.locationText = locationText;
        this.lastUsedTime = lastUsedTime;
        this.statusText = statusText;
    }

    public UserSessionGetNotification.UserSession getUserSession() {
        return this.userSession;
    }

    public abstract void setUserSession(UserSessionGetNotification.UserSession userSession);

    public abstract void setSessionViewModel(SessionListViewModel sessionViewModel);
}

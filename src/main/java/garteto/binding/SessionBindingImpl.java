/*
 * Fills a session list row from a user session and the list's view model. setUserSession marks bit
 * 1, setSessionViewModel bit 2 and invalidateAll bit 4. executeBindings formats a date text from
 * both under mask 7. Under mask 5 it writes the client, device and location texts, the last used
 * time and its color, and the visibility of the current-session row. Whether the session is
 * current decides three outputs at once: the row's visibility, the time color, and whether a real
 * timestamp or -1 is passed to bindRelativeTime.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.R;
import im.bato.common.model.notification.user.UserSessionGetNotification;
import im.bato.common.ui.BatoRelativeTimeTextView;
import im.bato.common.ui.BatoTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.format.DateUtils;
import garteto.session.SessionListViewModel;
import garteto.viewadapters.ViewBindings;

public class SessionBindingImpl extends SessionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final View currentRow;
    private long dirtyFlags = -1;

    public SessionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root layout, 1 deviceText, 2 locationText, 3 statusText, 4
        // clientText, 5 lastUsedTime and 6 the current-session row.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SessionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (BatoTextView) bindings[1], (BatoTextView) bindings[4], (BatoTextView) bindings[2], (BatoRelativeTimeTextView) bindings[5], (BatoTextView) bindings[3]);
        // Requires a non-null binding component, since executeBindings calls through
        // mBindingComponent.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        this.deviceText.setTag((Object) null);
        this.clientText.setTag((Object) null);
        this.locationText.setTag((Object) null);
        this.lastUsedTime.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.currentRow = (View) bindings[6];
        this.currentRow.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            // A value of the wrong type for either id throws ClassCastException from the cast.
            setUserSession((UserSessionGetNotification.UserSession) variable);
        }
        else if (23 == variableId) {
            setSessionViewModel((SessionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserSession(UserSessionGetNotification.UserSession UserSession) {
        this.userSession = UserSession;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setSessionViewModel(SessionListViewModel SessionViewModel) {
        this.sessionViewModel = SessionViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass keeps its bit for the next one.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserSessionGetNotification.UserSession userSession2 = this.userSession;
        SessionListViewModel sessionViewModel3 = this.sessionViewModel;
        boolean currentViewVisibility = true;
        String dateTimeFormat = null;
        String userSessionClient = null;
        String userSessionDevice = null;
        String userSessionLastUsedLocation = null;
        Boolean userSessionCurrent = null;
        boolean userSessionCurrentIsNotNull = false;
        boolean userSessionCurrentIsNull = false;
        if ((dirtyFlags2 & 7) != 0) {
            Long userSessionGetCreation = userSession2 != null ? userSession2.getCreation() : null;
            // Runs whenever any bit is set, because the date text depends on both variables;
            // either one may be null and is then passed as null.
            dateTimeFormat = DateUtils.formatDateTime(sessionViewModel3 != null ? sessionViewModel3.getDate() : null, userSessionGetCreation);
            if ((dirtyFlags2 & 5) != 0) {
                if (userSession2 != null) {
                    userSessionLastUsedLocation = userSession2.getLastUsedLocation();
                    userSessionCurrent = userSession2.getCurrent();
                    userSessionDevice = userSession2.getDevice();
                    userSessionClient = userSession2.getClient();
                }
                // The current field is a nullable Boolean, so its null and non-null cases are
                // tracked separately; bit 512 marks non-null and gates the negation further down.
                userSessionCurrentIsNotNull = userSessionCurrent != null;
                userSessionCurrentIsNull = userSessionCurrent == null;
                if ((dirtyFlags2 & 5) != 0) {
                    if (userSessionCurrentIsNotNull) {
                        dirtyFlags2 |= 16;
                    } else {
                        dirtyFlags2 |= 8;
                    }
                }
                if ((dirtyFlags2 & 5) != 0) {
                    if (userSessionCurrentIsNull) {
                        dirtyFlags2 |= 1024;
                    } else {
                        dirtyFlags2 |= 512;
                    }
                }
            }
        }
        boolean userSessionIsCurrent;
        if ((dirtyFlags2 & 5) != 0) {
            // A null current counts as false: null gives false, Boolean.FALSE gives false and
            // Boolean.TRUE gives true.
            userSessionIsCurrent = ViewDataBinding.safeUnbox(Boolean.valueOf(userSessionCurrentIsNotNull ? userSessionCurrent.booleanValue() : false));
            if ((dirtyFlags2 & 5) != 0) {
                if (userSessionIsCurrent) {
                    dirtyFlags2 |= 64;
                } else {
                    dirtyFlags2 |= 32;
                }
            }
        } else {
            userSessionIsCurrent = false;
        }
        // Computed only when current is non-null; otherwise it stays false.
        boolean userSessionIsNotCurrent = (dirtyFlags2 & 512) != 0 ? !ViewDataBinding.safeUnbox(userSessionCurrent) : false;
        int lastUsedTimeColor;
        if ((dirtyFlags2 & 5) != 0) {
            if (!userSessionCurrentIsNull) {
                // The row stays visible when current is null; otherwise it follows the negation,
                // so TRUE hides the row and FALSE shows it.
                currentViewVisibility = userSessionIsNotCurrent;
            }
            if ((dirtyFlags2 & 5) != 0) {
                if (currentViewVisibility) {
                    dirtyFlags2 |= 256;
                } else {
                    dirtyFlags2 |= 128;
                }
            }
            // The visibility flag picks the color: submenu for a session that is not current or
            // unknown, and online for the current one.
            lastUsedTimeColor = getColorFromResource(this.lastUsedTime, currentViewVisibility ? R.color.submenu : R.color.online);
        } else {
            // When only the view model changed, these defaults are never written, because every
            // view that uses them sits under mask 5.
            lastUsedTimeColor = 0;
            currentViewVisibility = false;
        }
        // The stored time is read only when the session is not current (bit 32); safeUnbox turns a
        // null time, or a null session, into 0.
        long userSessionGetLastUsedTime = (dirtyFlags2 & 32) != 0 ? ViewDataBinding.safeUnbox(userSession2 != null ? userSession2.getLastUsedTime() : null) : 0L;
        long lastUsedTimeValue;
        if ((dirtyFlags2 & 5) != 0) {
            // The current session shows no last used time
            lastUsedTimeValue = userSessionIsCurrent ? -1 : userSessionGetLastUsedTime;
        } else {
            lastUsedTimeValue = 0;
        }
        if ((dirtyFlags2 & 5) != 0) {
            // deviceText receives the client, locationText the device and statusText the last used
            // location.
            TextViewBindingAdapter.setText(this.deviceText, userSessionClient);
            TextViewBindingAdapter.setText(this.locationText, userSessionDevice);
            this.mBindingComponent.a().bindRelativeTime(this.lastUsedTime, lastUsedTimeValue);
            this.lastUsedTime.setTextColor(lastUsedTimeColor);
            TextViewBindingAdapter.setText(this.statusText, userSessionLastUsedLocation);
            ViewBindings.setVisibleOrGone(this.currentRow, currentViewVisibility);
        }
        if ((dirtyFlags2 & 7) != 0) {
            // clientText shows the formatted date, and it is the only view refreshed when just the
            // view model changes.
            TextViewBindingAdapter.setText(this.clientText, dateTimeFormat);
        }
    }
}

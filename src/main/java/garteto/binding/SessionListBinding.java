/*
 * Binds a layout that holds one included session_item binding and a RecyclerView to a
 * SessionListViewModel. setViewModel, and changes of the view model's session item, mark dirty
 * bits and schedule a rebind. executeBindings fetches the session item, registers it as observable
 * slot 0, forwards its user session and the view model to the include, and then runs the include's
 * bindings.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.common.model.notification.user.UserSessionGetNotification;
import im.bato.contact.InviteClickListener;
import garteto.session.SessionItemModel;
import garteto.session.SessionListViewModel;

public class SessionListBinding extends ListBinding2 {

    /**
     * Three slots: slot 0 is the root LinearLayout, which hosts the session_item include placed in
     * slot 1, and slot 2 is the RecyclerView found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout sessionContainer;
    private final garteto.binding.SessionBinding sessionItemBinding;
    /**
     * Bits: 0x1 means the session item changed (slot 0), 0x2 the view model was set, and 0x8 a
     * full invalidation. The field starts at -1 until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"session_item"},
                new int[]{1},
                new int[]{R.layout.session_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.batoList, 2);
    }

    public SessionListBinding(DataBindingComponent bindingComponent,
                              View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SessionListBinding(DataBindingComponent bindingComponent,
                               View root, Object[] bindings) {
        // 1 is the local observable field count, matching the single slot handled in
        // onFieldChange.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2]);
        this.sessionItemBinding = (garteto.binding.SessionBinding) bindings[1];
        setContainedBinding(this.sessionItemBinding);
        this.sessionContainer = (LinearLayout) bindings[0];
        this.sessionContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 0x8, which both masks in executeBindings include; the
            // include is invalidated as well, because its bindings run from here.
            dirtyFlags = 0x8L;
        }
        sessionItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (sessionItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((SessionListViewModel) variable);
        }
        // contact notifies no id; 3 is the id other bindings notify for a click listener.
        else if (3 == variableId) {
            setContact((InviteClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SessionListViewModel View) {
        this.viewModel = View;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setContact(InviteClickListener View) {
        // Only stores the listener; it sets no dirty bit and requests no rebind.
        this.contact = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSession((SessionItemModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a whole-object change notification, marks bit 0x1; other property ids are
     * ignored and return false.
     */
    private boolean onChangeSession(SessionItemModel Session, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SessionListViewModel viewModel = this.viewModel;
        UserSessionGetNotification.UserSession Session = null;
        SessionItemModel session1 = null;
        // 0xb covers a session item change, a new view model and full invalidation. The item is
        // re-fetched and re-registered; with a null view model the registration is dropped and the
        // include gets a null session.
        if ((dirtyFlags & 0xbL) != 0) {


            if (viewModel != null) {
                session1 = viewModel.getSessionItem();
            } else {
                session1 = null;
            }
            updateRegistration(0, session1);


            if (session1 != null) {
                Session = session1.getUserSession();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {


            sessionItemBinding.setUserSession(Session);
        }
        // 0xa leaves out 0x1, so a session item change alone does not pass the view model to the
        // include again.
        if ((dirtyFlags & 0xaL) != 0) {

            sessionItemBinding.setSessionViewModel(viewModel);
        }
        // Runs the include's pending bindings in this same pass, after its variables were set.
        executeBindingsOn(sessionItemBinding);
    }


}

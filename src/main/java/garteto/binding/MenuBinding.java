/*
 * Binds a six-row member menu whose row visibility is derived from a GroupMember and whose row
 * clicks are forwarded to MenuCallbacks. setState, setCallbacks and invalidateAll set bits 0x1,
 * 0x2 and 0x4 in mDirtyFlags and request a rebind. executeBindings takes and clears those bits
 * under the object lock, attaches the six click listeners only on a full rebind, and recomputes
 * the first four rows' visibility whenever the state or a full rebind is pending. Clicks read
 * callbacks at click time, so changing the callbacks needs no view update.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import garteto.group.MenuCallbacks;
import garteto.listeners.IndexedClickListener;
import garteto.groupmodel.GroupMember;
import garteto.viewadapters.ViewBindings;

/**
 * Shows the demote, promote, read-only and writable rows according to the bound GroupMember's
 * admin and read-only (limited) flags, and forwards clicks on all six rows to MenuCallbacks.
 */
public class MenuBinding extends MenuBaseBinding implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view in the layout is a bound view, so none is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView3;
    private final LinearLayout mboundView4;
    private final LinearLayout mboundView5;
    private final LinearLayout mboundView6;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback15;
    private long mDirtyFlags = -1L;

    public MenuBinding(DataBindingComponent bindingComponent, View root) {
        // The bindings array has 7 entries: the root at 0 and the six rows at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable is registered, so changes inside a GroupMember are not picked up until
        // setState or invalidateAll runs again.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new IndexedClickListener(this, 1);
        mCallback16 = new IndexedClickListener(this, 5);
        mCallback17 = new IndexedClickListener(this, 6);
        mCallback13 = new IndexedClickListener(this, 4);
        mCallback9 = new IndexedClickListener(this, 2);
        mCallback15 = new IndexedClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit: it attaches all six listeners and, because it is in
                // the 0x5 mask, also recomputes row visibility.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 12 is the state variable and 3 the callbacks; other ids return false.
        if (12 == variableId) {
            setState((GroupMember) variable);
        }
        else if (3 == variableId) {
            setCallbacks((MenuCallbacks) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(GroupMember stateViewModel) {
        this.stateViewModel = stateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setCallbacks(MenuCallbacks callbacks) {
        this.callbacks = callbacks;
        synchronized(this) {
            // 0x2 is outside the 0x5 mask, so new callbacks do not touch any view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupMember stateViewModel = this.stateViewModel;
        MenuCallbacks callbacks = this.callbacks;
        // 0x5 = 0x1 | 0x4: a new state or a full rebind.
        long stateViewModelDirtyFlags = dirtyFlags & 0x5L;
        boolean notMutedAndNotBlocked = false;
        boolean stateViewModelMuted;
        boolean stateViewModelBlocked;
        boolean notMuted;

        if (stateViewModelDirtyFlags != 0) {
            // stateViewModelMuted receives isAdmin() and stateViewModelBlocked receives
            // isLimited().
            if (stateViewModel != null) {
                // read stateViewModel.admin
                stateViewModelMuted = stateViewModel.isAdmin();
                // read stateViewModel.limited (read-only)
                stateViewModelBlocked = stateViewModel.isLimited();
            } else {
                // A null state counts as a member that is neither admin nor limited.
                stateViewModelBlocked = false;
                stateViewModelMuted = false;
            }
            notMuted = !stateViewModelMuted;
            if (stateViewModelDirtyFlags != 0) {
                if (notMuted) {
                    // 0x10 (not admin) and 0x8 (admin) are local bits that never reach
                    // mDirtyFlags; 0x10 lets the next step evaluate the limited flag only for
                    // non-admins.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            // With nothing relevant dirty, every flag stays false, but the visibility block below
            // is then skipped, so the rows keep their previous state.
            stateViewModelBlocked = false;
            stateViewModelMuted = false;
            notMuted = false;
        }
        // !blocked is only evaluated when !muted
        boolean notBlocked = (dirtyFlags & 0x10L) != 0 ? !stateViewModelBlocked : false;
        long visibilityDirtyFlags = dirtyFlags & 0x5L;
        // Example: admin=false and limited=false give notMuted=true and notBlocked=true, so the
        // read-only row is shown; admin=true leaves it false whatever limited is.
        if (visibilityDirtyFlags != 0 && notMuted) {
            notMutedAndNotBlocked = notBlocked;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Rows 5 and 6 only get listeners here; this binding never sets their visibility.
            this.mboundView1.setOnClickListener(mCallback11);
            this.mboundView2.setOnClickListener(mCallback9);
            this.mboundView3.setOnClickListener(mCallback15);
            this.mboundView4.setOnClickListener(mCallback13);
            this.mboundView5.setOnClickListener(mCallback16);
            this.mboundView6.setOnClickListener(mCallback17);
        }
        if (visibilityDirtyFlags != 0) {
            // Worked case: admin=false and limited=true set row 1 false, row 2 true, row 3 false
            // and row 4 true. admin=true and limited=false set only row 1 true. A null state sets
            // rows 2 and 3 true.
            ViewBindings.setVisibleOrGone(this.mboundView1, stateViewModelMuted);
            ViewBindings.setVisibleOrGone(this.mboundView2, notMuted);
            ViewBindings.setVisibleOrGone(this.mboundView3, notMutedAndNotBlocked);
            ViewBindings.setVisibleOrGone(this.mboundView4, stateViewModelBlocked);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, View view){
        // Each case reads callbacks when the click happens and does nothing while it is null; ids
        // outside 1 to 6 fall to default and are ignored.
        switch(id) {
            case 1: {
                // callbacks
                MenuCallbacks callbacks = this.callbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;

                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {
                    callbacks.onDemote();
                }
                 break;
            }
            case 2: {
                // callbacks
                MenuCallbacks callbacks = this.callbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;

                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {
                    callbacks.onMakeAdmin();
                }
                 break;
            }
            case 3: {
                // callbacks
                MenuCallbacks callbacks = this.callbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;

                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {
                    callbacks.onMakeReadOnly();
                }
                 break;
            }
            case 4: {
                // callbacks
                MenuCallbacks callbacks = this.callbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;

                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {
                    callbacks.onMakeNotReadOnly();
                }
                 break;
            }
            case 5: {
                // callbacks
                MenuCallbacks callbacks = this.callbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;

                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {
                    callbacks.onDelete();
                }
                 break;
            }
            case 6: {
                // callbacks
                MenuCallbacks callbacks = this.callbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;

                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {
                    callbacks.onBlock();
                }
                 break;
            }
            default:
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is registered for this layout.
        return false;
    }
}

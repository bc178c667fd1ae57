/*
 * Binds a member-list layout to a GroupBlockViewModel state and a ListActions handler. The state's
 * observable count switches between the row layout, shown when empty, and a populated section, and
 * it fills a formatted member-count label. One clickable row forwards to the handler's add action.
 * Setters and count changes set bits in mDirtyFlags and request a rebind; executeBindings takes
 * and clears the bits under the lock and writes only the affected views, and the constructor's
 * invalidateAll is what gets the click listener attached.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.R;
import im.bato.common.ui.BatoTextView;
import garteto.groupmember.GroupBlockViewModel;
import garteto.groupmember.ListActions;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;

public class MemberListBinding extends MemberListBaseBinding implements garteto.listeners.IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The list at index 5 is located by resource id; indexes 0 to 4 come from binding tags.
        sViewsWithIds.put(R.id.list, 5);
    }

    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;
    private final im.bato.common.ui.BatoTextView mboundView3;
    private final android.view.View.OnClickListener mCallback2;
    // 0x1: count, 0x2: state, 0x4: actions, 0x8: invalidate all
    private long mDirtyFlags = -1L;

    public MemberListBinding(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MemberListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field slot, slot 0, holds the registration on the state's count.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[5]
        );
        this.rowLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (BatoTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Source id 1; the listener reads the actions field at click time.
        this.mCallback2 = new garteto.listeners.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 wipes the all-ones start value and marks everything for the first
            // pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 23 sets the state and id 3 the actions; any other id returns false.
        if (23 == variableId) {
            setMemberState((GroupBlockViewModel) variable);
        }
        else if (3 == variableId) {
            setListActions((ListActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMemberState(GroupBlockViewModel MemberState) {
        this.state = MemberState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setListActions(ListActions ListActions) {
        this.actions = ListActions;
        synchronized (this) {
            // The 0x4 bit is outside the 0xb mask, so new actions cause no view writes; clicks
            // pick them up directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field.
        switch (localFieldId) {
            case 0:
                return onCountChange((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onCountChange(ObservableInt count, int fieldId) {
        switch (fieldId) {
            // An ObservableInt value change arrives as field id 0; returning true tells the
            // framework to rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits together under the lock keeps a concurrent change from
            // being lost.
            mDirtyFlags = 0;
        }
        GroupBlockViewModel state = this.state;
        ObservableInt count = null;
        ListActions actions = this.actions;
        int countGetA = 0;
        java.lang.String countGetAJavaLangString = null;
        boolean countGetAGreaterThanCountGetAInt0 = false;
        boolean countGetAEqualsCountGetAInt0Int = false;
        int countGetAInt0 = 0;

        if ((dirtyFlags & 0xbL) != 0) {


            if (state != null) {
                // read state.count
                count = state.getCount();
            }
            // Registering on each pass follows a replaced state to its new count; a null count
            // removes the old listener.
            updateRegistration(0, count);


            // A null state or count leaves the value at 0, which selects the empty layout.
            if (count != null) {
                // read state.count.get()
                countGetA = count.get();
            }


            // Example: a count of 5 formats R.string.x_member with 5, shows mboundView2 and hides
            // rowLayout; a count of 0 does the opposite; a negative count hides both.
            countGetAJavaLangString = mboundView3.getResources().getString(R.string.x_member, countGetA);
            countGetAInt0 = countGetA;


            // read state.count.get() == 0
            countGetAEqualsCountGetAInt0Int = (countGetA) == (0);
            // read state.count.get() > 0
            countGetAGreaterThanCountGetAInt0 = (countGetAInt0) > (0);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            ViewBindings.setVisibleOrGone(this.rowLayout, countGetAEqualsCountGetAInt0Int);
            ViewBindings.setVisibleOrGone(this.mboundView2, countGetAGreaterThanCountGetAInt0);
            TextViewBindingAdapter.setText(this.mboundView3, countGetAJavaLangString);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener object is fixed, so it is attached only on invalidation.
            this.mboundView1.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        ListActions actions = this.actions;
        // actions != null
        boolean actionsJavaLangObjectNull = false;


        // With no actions set, the click does nothing.
        actionsJavaLangObjectNull = (actions) != (null);
        if (actionsJavaLangObjectNull) {
            actions.onAddClicked();
        }
    }
}

/*
 * Binds an admin-list layout to a GroupAdminViewModel header and a ListActions footer. The
 * header's observable count decides whether an empty-state container or a populated section is
 * shown, and it fills a formatted count label. A click on one row forwards to the footer's add
 * action. Setters and observed count changes set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views those bits cover. The constructor's invalidateAll call is what gets the click listener
 * attached on the first pass.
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
import garteto.groupmember.GroupAdminViewModel;
import garteto.groupmember.ListActions;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;

public class AdminListBinding extends ListBinding implements garteto.listeners.IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the list view is found by resource id, at index 5 of the bindings array; the other
     * bound views are picked up from their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list, 5);
    }

    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;
    private final im.bato.common.ui.BatoTextView mboundView3;
    private final android.view.View.OnClickListener mCallback2;
    // 0x1: count, 0x2: header, 0x4: footer, 0x8: invalidate all
    private long mDirtyFlags = -1L;

    public AdminListBinding(final DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree into a six-slot array, indexes 0 to 5, which the
        // private constructor then casts to the concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdminListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved; slot 0 holds the registration on the header's
        // ObservableInt count.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[5]
        );
        this.container.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (BatoTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The click listener is built once with source id 1 and reads the footer only at click
        // time, so replacing the footer never requires rebinding the listener.
        this.mCallback2 = new garteto.listeners.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing also clears the all-ones start value; the 0x8 bit is the
            // only one that attaches the click listener.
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
        // Ids 23 and 3 map to header and footer; any other id leaves this binding untouched and
        // returns false.
        if (23 == variableId) {
            setHeader((GroupAdminViewModel) variable);
        }
        else if (3 == variableId) {
            setFooter((ListActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeader(GroupAdminViewModel Header) {
        this.header = Header;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setFooter(ListActions Footer) {
        this.footer = Footer;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 is ever registered, so any other local field id is ignored.
                return onCountChange((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onCountChange(ObservableInt mCount, int fieldId) {
        switch (fieldId) {
            // ObservableInt reports a value change with field id 0; returning true makes the
            // framework schedule a rebind.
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
            // Copying and resetting under the lock means a change arriving during the pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int countGetA = 0;
        GroupAdminViewModel header = this.header;
        ObservableInt count = null;
        boolean countGetAGreaterThanCountGetAInt0 = false;
        java.lang.String countGetAJavaLangString = null;
        ListActions footer = this.footer;
        boolean countGetAEqualsCountGetAInt0Int = false;
        int countGetAInt0 = 0;

        // Mask 0xb covers count, header and invalidate-all; the footer bit 0x4 is left out because
        // no view shows footer data.
        if ((dirtyFlags & 0xbL) != 0) {


            if (header != null) {
                // read header.count
                count = header.getCount();
            }
            // Re-registering slot 0 on every pass moves the change listener to the current
            // header's count, and a null count drops the old listener.
            updateRegistration(0, count);


            // With no header or no count the value stays 0, so the layout falls back to the empty
            // state.
            if (count != null) {
                // read header.count.get()
                countGetA = count.get();
            }


            // read header.count.get() == 0
            countGetAEqualsCountGetAInt0Int = (countGetA) == (0);
            // Example: a count of 3 formats R.string.x_admin with 3, shows mboundView2 and hides
            // the container; a count of 0 shows the container and hides mboundView2; a negative
            // count hides both.
            countGetAJavaLangString = mboundView3.getResources().getString(R.string.x_admin, countGetA);
            countGetAInt0 = countGetA;
            // read header.count.get() > 0
            countGetAGreaterThanCountGetAInt0 = (countGetAInt0) > (0);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            ViewBindings.setVisibleOrGone(this.container, countGetAEqualsCountGetAInt0Int);
            ViewBindings.setVisibleOrGone(this.mboundView2, countGetAGreaterThanCountGetAInt0);
            TextViewBindingAdapter.setText(this.mboundView3, countGetAJavaLangString);
        }
        // Runs only after invalidateAll, because the listener object never changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        ListActions footer = this.footer;
        // footer != null
        boolean footerJavaLangObjectNull = false;


        // With a null footer the click is dropped without any call.
        footerJavaLangObjectNull = (footer) != (null);
        if (footerJavaLangObjectNull) {
            footer.onAddClicked();
        }
    }
}

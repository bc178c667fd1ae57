/*
 * Binds a member list that switches between an empty state and a populated state based on
 * presenter.getCount(). A count of zero shows the container and hides mboundView2; a positive
 * count does the reverse, and mboundView3 shows the R.string.x_member text formatted with the
 * count. Clicks on mboundView1 go to listener.onAddClicked(). The count ObservableInt is
 * registered as local field 0. Its changes, the two setters and invalidateAll set bits in
 * mDirtyFlags, and executeBindings consumes those bits under the object lock.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.groupmember.ListActions;
import garteto.groupmember.ContactListViewModel;
import garteto.listeners.IndexedClickListener;
import garteto.viewadapters.ViewBindings;

public class MemberListBinding2 extends MemberListBaseBinding2 implements IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The RecyclerView is found by its id and fills slot 5 of the 6-view bindings array.
        sViewsWithIds.put(R.id.list, 5);
    }
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;
    private final BatoTextView mboundView3;
    private final View.OnClickListener mCallback21;
    private long mDirtyFlags = -1L;

    public MemberListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MemberListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the count; slot 4 is the container and slot 5 the list, both
        // kept by the base class.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            );
        // The container is a bound view, so its lookup marker is cleared; the list was found by id
        // and needs no clearing.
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
        // listeners
        mCallback21 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. Because it is part of the 0xb mask, a full rebind
                // also recomputes the count-dependent views as well as attaching the click
                // listener.
                mDirtyFlags = 0x8L;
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
        // 23 selects the presenter and 3 the listener; other ids return false.
        if (23 == variableId) {
            setPresenter((ContactListViewModel) variable);
        }
        else if (3 == variableId) {
            setListener((ListActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ContactListViewModel presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // 0x2 is in the 0xb mask, so a new presenter re-reads its count and re-registers the
            // observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setListener(ListActions listener) {
        this.listener = listener;
        synchronized(this) {
            // 0x4 is outside the 0xb mask: the listener is only read when mboundView1 is clicked,
            // so setting it changes no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change from ObservableInt.set(), marks bit 0x1; other ids
     * return false and request nothing.
     */
    private boolean onChangePresenterCount(ObservableInt Presenter_count, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactListViewModel presenter = this.presenter;
        ListActions listener = this.listener;
        // 0xb = 0x1 | 0x2 | 0x8: a count change, a new presenter or a full rebind.
        long presenterDirtyFlags = dirtyFlags & 0xbL;
        ObservableInt presenterCount = null;
        String presenterMboundView3AndroidStringXMember = null;
        boolean presenterCountZero = false;
        boolean presenterCountPositive = false;

        if (presenterDirtyFlags != 0) {
            if (presenter != null) {
                // read presenter.count
                presenterCount = presenter.getCount();
            }
            // Moves the slot-0 listener to the current count object, or drops it when the
            // presenter or its count is null.
            updateRegistration(0, presenterCount);
            // read presenter.count.get()
            int presenterCountGet;
            if (presenterCount != null) {
                presenterCountGet = presenterCount.get();
            } else {
                presenterCountGet = 0;
            }
            // The count is boxed and passed as the format argument of the x_member string; a null
            // presenter or count formats 0.
            presenterMboundView3AndroidStringXMember = this.mboundView3.getResources().getString(R.string.x_member, Integer.valueOf(presenterCountGet));
            // For any count of 0 or more, exactly one flag is true: 0 gives zero=true and
            // positive=false, while 5 gives zero=false and positive=true. A negative count makes
            // both false.
            presenterCountZero = presenterCountGet == 0;
            presenterCountPositive = presenterCountGet > 0;
        }
        if (presenterDirtyFlags != 0) {
            ViewBindings.setVisibleOrGone(this.container, presenterCountZero);
            ViewBindings.setVisibleOrGone(this.mboundView2, presenterCountPositive);
            TextViewBindingAdapter.setText(this.mboundView3, presenterMboundView3AndroidStringXMember);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object never changes, so it is attached only on the full rebind.
            this.mboundView1.setOnClickListener(mCallback21);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, View view){
        // listener
        ListActions listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // listener is read at click time; while it is null, the click is a no-op.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onAddClicked();
        }
    }
}

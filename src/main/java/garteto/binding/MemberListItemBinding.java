/*
 * Binds the member-list layout to an AdminListViewModel and an AddClickListener. executeBindings
 * subscribes to the model's admin-count ObservableInt through local field 0. Each later count
 * change therefore passes through onFieldChange into dirty bit 1, and the resulting rebind toggles
 * the header and the admin row and rewrites the count text. The add click is wired once on listRow
 * and forwards to whatever addActions holds at click time. All dirty bits live in mDirtyFlags and
 * are guarded by the instance lock.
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

import garteto.channel.AddClickListener;
import garteto.channel.AdminListViewModel;
import garteto.listeners.IndexedClickListener;
import garteto.listeners.IndexedClickListener.IndexedClickCallback;
import androidx.databinding.adapters.TextViewBindingAdapter;
import garteto.viewadapters.ViewBindings;

public class MemberListItemBinding extends MemberListBinding3 implements IndexedClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final BatoTextView adminCountView;
    private final LinearLayout adminRow;
    /**
     * Bits: 1 means the admin count changed, 2 means a member list was set, 4 means add actions
     * were set, and 8 means a full rebind.
     */
    private long mDirtyFlags;
    private final View.OnClickListener onAddClickListener;
    private final LinearLayout rootRow;
    private final LinearLayout listRow;

    static {
        // R.id.list carries no binding expression, so it is mapped by id into slot 5, which the
        // constructor hands to the base class as memberRecycler.
        sViewsWithIds.put(R.id.list, 5);
    }

    public MemberListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MemberListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[4], (RecyclerView) bindings[5]);
        this.mDirtyFlags = -1;
        this.headerContainer.setTag(null);
        this.rootRow = (LinearLayout) bindings[0];
        this.rootRow.setTag(null);
        this.listRow = (LinearLayout) bindings[1];
        this.listRow.setTag(null);
        this.adminRow = (LinearLayout) bindings[2];
        this.adminRow.setTag(null);
        this.adminCountView = (BatoTextView) bindings[3];
        this.adminCountView.setTag(null);
        setRootTag(root);
        this.onAddClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 8 still refreshes the count views, because the count check in
            // executeBindings masks with 11, which covers bits 1, 2 and 8.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 23 takes the member list and id 3 takes the add listener. Values are cast, so a wrong
        // type throws ClassCastException, and unknown ids return false.
        boolean variableSet = true;
        if (23 == variableId) {
            setMemberList((AdminListViewModel) variable);
        }
        else if (3 == variableId) {
            setAddActions((AddClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMemberList(AdminListViewModel adminListViewModel) {
        this.memberList = adminListViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setAddActions(AddClickListener addClickListener) {
        this.addActions = addClickListener;
        synchronized (this) {
            // Bit 4 lies outside the count mask 11, and no view depends on it, because onItemClick
            // reads addActions directly.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onMemberCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks bit 1 and returns true to request a rebind; other field ids are
     * ignored.
     */
    private boolean onMemberCountChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean hasAdmins;
        ObservableInt observableInt;
        int adminCount;
        boolean noAdmins;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AdminListViewModel adminListViewModel = this.memberList;
        AddClickListener addClickListener = this.addActions;
        // The mask 11 combines bits 1, 2 and 8, because the count must be recomputed when it
        // changes, when a new model arrives, or on a full rebind.
        long countDirty = dirtyFlags & 11;
        String adminCountText = null;
        if (countDirty != 0) {
            if (adminListViewModel != null) {
                observableInt = adminListViewModel.getAdminCount();
            } else {
                observableInt = null;
            }
            // Registering in slot 0 moves the observer to the current model's count, or drops it
            // when the model or its count is null, so later count changes reach
            // onMemberCountChanged.
            updateRegistration(0, observableInt);
            if (observableInt != null) {
                adminCount = observableInt.get();
            } else {
                adminCount = 0;
            }
            // Example: a count of 3 formats R.string.x_admin with 3, gives false to
            // headerContainer and true to adminRow. A null model or null count is treated as 0,
            // which gives true to the header and false to the admin row. A negative count gives
            // false to both.
            adminCountText = this.adminCountView.getResources().getString(R.string.x_admin, new Object[]{Integer.valueOf(adminCount)});
            boolean positive = adminCount > 0;
            noAdmins = adminCount == 0;
            hasAdmins = positive;
        } else {
            noAdmins = false;
            hasAdmins = false;
        }
        if (countDirty != 0) {
            ViewBindings.setVisibleOrGone(this.headerContainer, noAdmins);
            ViewBindings.setVisibleOrGone(this.adminRow, hasAdmins);
            TextViewBindingAdapter.setText(this.adminCountView, adminCountText);
        }
        if ((dirtyFlags & 8) != 0) {
            this.listRow.setOnClickListener(this.onAddClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        AddClickListener addClickListener = this.addActions;
        boolean hasListener = addClickListener != null;
        if (hasListener) {
            addClickListener.onAddClicked();
        }
    }
}

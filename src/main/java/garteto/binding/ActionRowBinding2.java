/*
 * Binds a three-row action layout to a CalendarTypeListener, and row clicks reach that listener
 * through onItemClick. The constructor collects the rows and ends with invalidateAll. That
 * schedules the one pass in which executeBindings attaches the click listeners. Setting the
 * listener only marks a dirty bit and requests a rebind, because the clicks read viewModel when
 * they arrive. mDirtyFlags is shared by the setter, the field-change callback and executeBindings,
 * and each of them reads or writes it under the instance lock.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import garteto.settings.CalendarTypeListener;
import garteto.listeners.IndexedClickListener;
import garteto.listeners.IndexedClickListener.IndexedClickCallback;
import garteto.update.UpdateDialogState;

public class ActionRowBinding2 extends ViewModelBinding implements IndexedClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout addRow;
    /**
     * Pending-work bits: 1 marks a change on observed local field 0, 2 marks a newly set listener,
     * and 4 forces the full rebind that attaches the click listeners.
     */
    private long mDirtyFlags;
    private final LinearLayout moreRow;
    private final LinearLayout removeRow;
    private final View.OnClickListener onAddClickListener;
    private final View.OnClickListener onRemoveClickListener;

    public ActionRowBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's three tagged views into a three-slot array, and the
        // slot order matches the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActionRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        this.addRow = (LinearLayout) bindings[0];
        this.addRow.setTag(null);
        this.removeRow = (LinearLayout) bindings[1];
        this.removeRow.setTag(null);
        this.moreRow = (LinearLayout) bindings[2];
        this.moreRow.setTag(null);
        setRootTag(root);
        // In onItemClick, source id 2 leads to onGregorianSelected and source id 1 leads to
        // onJalaliSelected. executeBindings puts these on moreRow and removeRow, and addRow gets
        // no listener.
        this.onAddClickListener = new IndexedClickListener(this, 2);
        this.onRemoveClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any earlier pending bits are replaced by the single
            // full-rebind bit 4, which is the only bit executeBindings acts on.
            this.mDirtyFlags = 4;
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
        // Only variable id 3 is accepted, and its value is cast to CalendarTypeListener, so a
        // value of another type throws ClassCastException. Any other id returns false to tell the
        // caller it was not handled.
        boolean variableSet = true;
        if (3 == variableId) {
            setListActions((CalendarTypeListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListActions(CalendarTypeListener calendarTypeListener) {
        this.viewModel = calendarTypeListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Bit 2 triggers no view update in executeBindings, since the click path reads viewModel
        // at click time and a new listener takes effect without rebinding.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onViewModelChanged((UpdateDialogState) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks bit 1 and returns true, which lets the base class schedule a rebind;
     * every other field id returns false and is ignored.
     */
    private boolean onViewModelChanged(UpdateDialogState updateDialogState, int fieldId) {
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
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets its bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CalendarTypeListener calendarTypeListener = this.viewModel;
        if ((dirtyFlags & 4) != 0) {
            this.removeRow.setOnClickListener(this.onRemoveClickListener);
            this.moreRow.setOnClickListener(this.onAddClickListener);
        }
    }

    /**
     * Source id 1 calls onJalaliSelected and source id 2 calls onGregorianSelected. Any other id,
     * or a null viewModel, does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean hasListener = false;
        if (sourceId != 1) {
            if (sourceId == 2) {
                CalendarTypeListener calendarTypeListener = this.viewModel;
                if (calendarTypeListener != null) {
                    hasListener = true;
                }
                if (hasListener) {
                    calendarTypeListener.onGregorianSelected();
                }
            }
        } else {
            CalendarTypeListener calendarTypeListener = this.viewModel;
            if (calendarTypeListener != null) {
                hasListener = true;
            }
            if (hasListener) {
                calendarTypeListener.onJalaliSelected();
            }
        }
    }
}

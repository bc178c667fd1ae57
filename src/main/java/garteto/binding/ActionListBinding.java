/*
 * Binds a layout of a container and two clickable rows to a LanguageDialogListener view model.
 * Construction maps the three views, creates one IndexedClickListener per row and marks everything
 * dirty. executeBindings then attaches those listeners, but only on the full-rebind bit. A row
 * click reaches onItemClick with that row's index, and onItemClick calls whatever view model is
 * current, so swapping the view model later needs no new listeners.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import garteto.settings.LanguageDialogListener;
import garteto.listeners.IndexedClickListener;

public class ActionListBinding extends ViewModelBindingBase implements IndexedClickListener.IndexedClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final LinearLayout containerLayout;
    private final LinearLayout firstRow;
    /**
     * Bit 2 means rebind everything and bit 1 means the view model changed. The initial -1 is
     * replaced by 2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    private final LinearLayout secondRow;

    public ActionListBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills three slots: 0 is the root container, and 1 and 2 are the two rows.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ActionListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.firstRow = (LinearLayout) bindings[1];
        this.firstRow.setTag(null);
        this.secondRow = (LinearLayout) bindings[2];
        this.secondRow.setTag(null);
        setRootTag(view);
        // Index 1 sends first-row clicks to onPersianSelected, and index 2 sends second-row clicks
        // to onEnglishSelected.
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.mCallback2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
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
        // Any other id returns false so the caller knows the variable was not taken. A value for
        // id 3 that is not a LanguageDialogListener throws ClassCastException.
        if (3 == variableId) {
            setViewModel((LanguageDialogListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LanguageDialogListener languageDialogListener) {
        this.viewModel = languageDialogListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setter that runs during binding
            // sets its bit for the next pass instead of losing it.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LanguageDialogListener languageDialogListener = this.viewModel;
        // Only a full rebind attaches listeners. A view model change (bit 1) has nothing to redo,
        // because onItemClick reads the field at click time.
        if ((flags & 2) != 0) {
            this.firstRow.setOnClickListener(this.mCallback1);
            this.secondRow.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public final void onItemClick(int i, View view) {
        boolean hasListener = false;
        // A click that arrives while no view model is set is dropped.
        if (i == 1) {
            LanguageDialogListener languageDialogListener = this.viewModel;
            if (languageDialogListener != null) {
                hasListener = true;
            }
            if (hasListener) {
                languageDialogListener.onPersianSelected();
            }
        } else if (i == 2) {
            LanguageDialogListener languageDialogListener = this.viewModel;
            if (languageDialogListener != null) {
                hasListener = true;
            }
            if (hasListener) {
                languageDialogListener.onEnglishSelected();
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

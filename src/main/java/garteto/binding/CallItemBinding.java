/*
 * Binds a single call row. It has no observable fields and only one variable, contact. On a full
 * rebind it attaches an IndexedClickListener to callLayout, and a click reaches onItemClick, which
 * asks the current contact to handle the call. Because contact is read at click time, replacing it
 * takes effect on the next click without any view update. Bit 1 of dirtyFlags marks a new contact
 * and bit 2 marks a full invalidate.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.contact.CallHandler;
import garteto.listeners.IndexedClickListener;

public class CallItemBinding extends ContactBinding2
        implements IndexedClickListener.IndexedClickCallback {
    //region Fields

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout containerLayout;

    private final View.OnClickListener callClickListener;

    private final LinearLayout callLayout;

    private long dirtyFlags;
    //endregion

    public CallItemBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots, for containerLayout and callLayout. With sViewsWithIds null, only views
        // carrying binding tags are collected.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private CallItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local field slots, because nothing observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        //noinspection ConstantConditions
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        //noinspection ConstantConditions
        this.callLayout = (LinearLayout) bindings[1];
        this.callLayout.setTag(null);
        this.setRootTag(view);
        // Created with index 1 and with this binding as its callback, so clicks on callLayout
        // arrive at onItemClick.
        this.callClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    //region Binding Overrides
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit that executeBindings tests, so only a full invalidate attaches
            // the click listener.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the variable id for contact. Any other id is refused with false.
        if (3 == variableId) {
            setContact((CallHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContact(CallHandler contact) {
        this.contact = contact;
        synchronized (this) {
            // Bit 1 is not tested in executeBindings, so setting a contact schedules a pass that
            // changes no view.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CallHandler contact = this.contact;
        // The listener is set once per full rebind. It needs no re-attaching when contact changes,
        // because onItemClick reads the field each time.
        if ((dirtyFlags & 2L) != 0L) {
            this.callLayout.setOnClickListener(this.callClickListener);
        }
    }
    //endregion

    //region IndexedClickCallback Implementation
    @Override
    public final void onItemClick(int index, View ignored) {
        CallHandler contact = this.contact;
        // A click that arrives before any contact is set, or after it is set to null, does
        // nothing.
        boolean hasContact = contact != null;
        if (hasContact) {
            contact.onCallClicked();
        }
    }
    //endregion

    //region Static Initializers
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    //endregion
}

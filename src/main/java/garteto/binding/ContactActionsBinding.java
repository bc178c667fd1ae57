/*
 * Wires two action rows to a contact object that handles phone actions. The constructor creates
 * two IndexedClickListener instances with ids 1 and 2. The first executeBindings pass, triggered
 * by bit 2 from invalidateAll, attaches them to the reply and block rows. Clicks come back to
 * onItemClick, which dispatches by id to the contact's copy-phone or call-phone handler, using
 * whatever contact the inherited field holds at that moment.
 */
package garteto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import im.bato.contact.PhoneDialogListener;
import garteto.listeners.IndexedClickListener;

public class ContactActionsBinding extends ContactItemBinding3 implements garteto.listeners.IndexedClickListener.IndexedClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout actionRow;
    private final LinearLayout replyRow;
    private final LinearLayout blockRow;
    private final View.OnClickListener replyClickListener;
    private final View.OnClickListener blockClickListener;
    private long dirtyFlags = -1;

    public ContactActionsBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the outer row, 1 the row wired to id 1 and 2 the row wired to id 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ContactActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionRow = (LinearLayout) bindings[0];
        this.actionRow.setTag((Object) null);
        this.replyRow = (LinearLayout) bindings[1];
        this.replyRow.setTag((Object) null);
        this.blockRow = (LinearLayout) bindings[2];
        this.blockRow.setTag((Object) null);
        setRootTag(root);
        this.replyClickListener = new IndexedClickListener(this, 1);
        this.blockClickListener = new IndexedClickListener(this, 2);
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
        // Id 3 carries the contact and any other id returns false; a value of another type throws
        // ClassCastException from the cast.
        if (3 == variableId) {
            setContact((PhoneDialogListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContact(PhoneDialogListener Contact) {
        // Setting the contact marks only bit 1, which executeBindings never checks, so no view is
        // redrawn; the new contact takes effect on the next click.
        this.mContact = Contact;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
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
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhoneDialogListener contact = this.mContact;
        // Bit 2 comes only from invalidateAll, so the listeners are attached on the first pass and
        // again after any later full invalidation.
        if ((dirtyFlags2 & 2) != 0) {
            this.replyRow.setOnClickListener(this.replyClickListener);
            this.blockRow.setOnClickListener(this.blockClickListener);
        }
    }

    // Ids match the listeners created in the constructor
    @Override
    public final void onItemClick(int position, View view) {
        boolean z = false;
        // Id 1 (the listener on replyRow) calls onCopyPhone and id 2 (the listener on blockRow)
        // calls onCallPhone. With no contact set, or with any other id, the click does nothing.
        if (position != 1) {
            if (position == 2) {
                PhoneDialogListener contact = this.mContact;
                if (contact != null) {
                    z = true;
                }
                if (z) {
                    contact.onCallPhone();
                }
            }
        } else {
            PhoneDialogListener contact2 = this.mContact;
            if (contact2 != null) {
                z = true;
            }
            if (z) {
                contact2.onCopyPhone();
            }
        }
    }
}

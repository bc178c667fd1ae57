/*
 * Abstract base for contact-list bindings. It holds a RecyclerView and a LinearLayout, plus the
 * inviteHandler and contactState variables. Its two convenience setters forward to the abstract
 * setters, so callers using either name reach the same subclass code.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.contact.ContactViewModel;
import im.bato.contact.InviteClickListener;

public abstract class ContactListBinding3 extends ViewDataBinding {
    //region Fields
    public final RecyclerView batoList;

    public final LinearLayout recyclerList;

    /**
     * The contact list, as the contact list screen names it.
     */
    public final RecyclerView recyclerView;

    /**
     * Stored by the subclass's setInviteHandler and null until set.
     */
    protected InviteClickListener inviteHandler;

    protected ContactViewModel contactState;
    //endregion

    protected ContactListBinding3(Object component, View root, int changeFlags, RecyclerView batoList, LinearLayout recyclerList) {
        super(component, root, changeFlags);
        this.batoList = batoList;
        this.recyclerList = recyclerList;
        // recyclerView is the same object as batoList, so code that uses either field works on one
        // view.
        this.recyclerView = batoList;
    }

    public void setViewModel(ContactViewModel viewModel) {
        // Forwards unchanged, so setting the view model has exactly the effect of setContactState,
        // including the rebind request.
        setContactState(viewModel);
    }

    /**
     * The invite row opens the phone contacts.
     */
    public void setOnPhoneContactsClick(InviteClickListener listener) {
        setInviteHandler(listener);
    }

    //region Abstract Methods
    public abstract void setInviteHandler(InviteClickListener inviteHandler);

    public abstract void setContactState(ContactViewModel contactState);
    //endregion
}

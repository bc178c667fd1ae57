package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.contact.CallHandler;

/**
 * An abstract data-binding for the contact view.
 */
public abstract class ContactBinding2 extends ViewDataBinding {
    protected CallHandler contact;

    /**
     * This class adds no views of its own, and the index is passed unchanged to ViewDataBinding.
     */
    protected ContactBinding2(Object component, View view, int index) {
        super(component, view, index);
    }

    /**
     * Sets the operations supported by this view
     *
     * @param contact an instance of {@link CallHandler} class
     */
    public abstract void setContact(CallHandler contact);

    /**
     * The dialog's invite action.
     */
    public void setOnInviteClick(CallHandler handler) {
        setContact(handler);
    }
}

/*
 * Declares an abstract data binding that holds a PhoneDialogListener in mContact, which concrete
 * subclasses store through setContact.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.contact.PhoneDialogListener;

public abstract class ContactItemBinding3 extends ViewDataBinding {
	// variables
	protected PhoneDialogListener mContact;

	// constructor
	protected ContactItemBinding3(final Object bindingComponent, final View root, final int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}

	public abstract void setContact(final PhoneDialogListener value);
}

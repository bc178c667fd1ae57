/*
 * Abstract binding for a contact dialog that carries one listener variable. setListener is only an
 * alias: it forwards to the abstract setContact, so either name sets the same value through the
 * subclass.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.contact.ContactDialogListener;

public abstract class ContactBinding extends ViewDataBinding {

  protected ContactDialogListener contact;

  protected ContactBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setContact(ContactDialogListener contact);

  public void setListener(ContactDialogListener listener) {
    setContact(listener);
  }

}

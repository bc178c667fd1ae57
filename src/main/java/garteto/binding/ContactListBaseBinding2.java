/*
 * Base for the contact-list layout binding. It keeps the list and add button views passed in by a
 * subclass, plus the two variables commonViewModel and contactViewModel, which the subclass reads
 * when it binds views and handles clicks.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.common.BaseListViewModel;
import im.bato.common.ui.BatoButton;
import im.bato.contact.ContactSelectListener;

public abstract class ContactListBaseBinding2 extends ViewDataBinding {
  public final RecyclerView contactList;

  public final BatoButton addButton;

  protected BaseListViewModel commonViewModel;

  protected ContactSelectListener contactViewModel;

  protected ContactListBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contactList, BatoButton addButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactList = contactList;
    this.addButton = addButton;
  }
}

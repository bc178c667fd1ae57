/*
 * Abstract binding for the contact list screen that keeps the list RecyclerView, its empty-state
 * layout and a view model variable. The constructor stores the same RecyclerView under two field
 * names, so contactList and recyclerView always point at one view.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.contact.ContactListViewModel;

public abstract class ContactListBinding2 extends ViewDataBinding {

  // views
  public final RecyclerView contactList;
  public final LinearLayout emptyStateLayout;
  /**
   * The contact list, as the phone contacts screen names it.
   */
  public final RecyclerView recyclerView;

  // variables
  protected ContactListViewModel viewModel;

  protected ContactListBinding2(Object bindingComponent, View root, int localFieldCount,
                               RecyclerView contactList, LinearLayout emptyStateLayout) {
    super(bindingComponent, root, localFieldCount);
    this.contactList = contactList;
    this.emptyStateLayout = emptyStateLayout;
    this.recyclerView = contactList;
  }

  public abstract void setViewModel(ContactListViewModel viewModel);

}

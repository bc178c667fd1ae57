package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.contact.ContactListViewModel;

/**
 * Binding for the contact list screen: a RecyclerView plus an empty-state layout, driven by a
 * ContactListViewModel passed to setViewModel.
 */
public abstract class ContactListBinding2 extends ViewDataBinding {

  // views
  public final RecyclerView contactList;
  public final LinearLayout emptyStateLayout;

  // variables
  protected ContactListViewModel viewModel;

  protected ContactListBinding2(Object bindingComponent, View root, int localFieldCount,
                               RecyclerView contactList, LinearLayout emptyStateLayout) {
    super(bindingComponent, root, localFieldCount);
    this.contactList = contactList;
    this.emptyStateLayout = emptyStateLayout;
  }

  public abstract void setViewModel(ContactListViewModel viewModel);

}

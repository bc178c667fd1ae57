/*
 * Abstract binding for a contact search bar. It exposes the search, clear and back buttons and the
 * search input, and declares three variables: a view model, an action listener and a title, each
 * with an abstract setter. setListener forwards to setActions, so both names set the same
 * listener.
 */
package garteto.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoEditText;
import im.bato.contact.ContactListViewModel;
import im.bato.contact.ContactListener;

public abstract class ContactSearchBinding extends ViewDataBinding {

  // views
  public final AppCompatImageButton searchButton;
  public final BatoEditText searchInput;
  public final AppCompatImageButton clearButton;
  public final AppCompatImageButton backButton;
  /**
   * The search input, as the phone contacts screen names it.
   */
  public final BatoEditText searchField;

  // variables
  protected ContactListViewModel viewModel;
  protected ContactListener actions;
  protected String title;

  protected ContactSearchBinding(Object bindingComponent, View root, int localFieldCount,
                                 AppCompatImageButton searchButton, BatoEditText searchInput,
                                 AppCompatImageButton clearButton,
                                 AppCompatImageButton backButton) {
    super(bindingComponent, root, localFieldCount);
    this.searchButton = searchButton;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.backButton = backButton;
    // searchField is assigned the same object as searchInput, so both fields always refer to one
    // view.
    this.searchField = searchInput;
  }

  public abstract void setViewModel(ContactListViewModel viewModel);
  public abstract void setActions(ContactListener actions);
  public abstract void setTitle(String title);

  public void setListener(ContactListener listener) {
    setActions(listener);
  }

}

/*
 * Base for the search bar binding. It keeps the cancel, confirm and close buttons and the search
 * input passed in by a subclass. It also holds three variables, each set through an abstract
 * setter: the list view model, the query string and the ContactSearchListener. SearchBinding
 * implements these setters, shows the query and forwards button clicks to the listener.
 */
package garteto.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import im.bato.common.BaseListViewModel;
import im.bato.common.ui.BatoEditText;
import im.bato.contact.ContactSearchListener;

public abstract class SearchBaseBinding extends ViewDataBinding {
  public final AppCompatImageButton cancelButton;

  public final AppCompatImageButton confirmButton;

  public final AppCompatImageButton closeButton;

  public final BatoEditText searchInput;

  protected BaseListViewModel searchViewModel;

  protected String query;

  protected ContactSearchListener contactViewModel;

  protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton cancelButton, AppCompatImageButton confirmButton,
      AppCompatImageButton closeButton, BatoEditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
    this.searchInput = searchInput;
  }

  public abstract void setSearchViewModel(BaseListViewModel searchViewModel);

  public abstract void setQuery(String query);

  public abstract void setContactViewModel(ContactSearchListener contactViewModel);
}

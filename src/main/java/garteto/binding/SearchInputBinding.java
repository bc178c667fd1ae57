/*
 * Base for a search header binding. It holds the nav button, container and input field views plus
 * three bound variables: view model, title and actions. A subclass supplies the views through the
 * constructor and implements each setter to store the value and schedule a rebind.
 */
package garteto.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoEditText;

import garteto.typing.NewConversationViewModel;
import garteto.typing.SearchViewListener;

public abstract class SearchInputBinding extends ViewDataBinding {
  public final AppCompatImageButton navButton;
  public final RelativeLayout container;
  public final BatoEditText inputField;
  protected NewConversationViewModel viewModel;
  protected SearchViewListener actions;
  protected String title;

  protected SearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton navButton, RelativeLayout container, BatoEditText inputField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navButton = navButton;
    this.container = container;
    this.inputField = inputField;
  }

  public abstract void setViewModel(NewConversationViewModel viewModel);

  public abstract void setTitle(String title);

  public abstract void setActions(SearchViewListener actions);
}

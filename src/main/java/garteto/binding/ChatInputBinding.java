/*
 * Declares the chat input binding's five view references and its three bindable variables (contact
 * listener, query text and view model); a subclass supplies the setters and the logic that maps
 * these variables onto the views.
 */
package garteto.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoEditText;
import im.bato.common.ui.BatoTextView;
import im.bato.contact.ContactSearchListener;
import garteto.channel.ChannelPresenter;

public abstract class ChatInputBinding
  extends ViewDataBinding
{
  public final AppCompatImageButton actionButton;
  public final AppCompatImageButton clearButton;
  public final BatoEditText input;
  public final RelativeLayout container;
  public final BatoTextView resultText;
  protected ContactSearchListener contact;
  protected String query;
  protected ChannelPresenter viewModel;
  
  /**
   * Each view is stored in a final field. localFieldCount goes to the base class, which sizes its
   * table of observed slots from it.
   */
  protected ChatInputBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageButton actionButton, RelativeLayout container, AppCompatImageButton clearButton, BatoEditText input, BatoTextView resultText)
  {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
    this.clearButton = clearButton;
    this.input = input;
    this.resultText = resultText;
  }
  
  public abstract void setContact(ContactSearchListener contact);
  
  public abstract void setQuery(String query);
  
  public abstract void setViewModel(ChannelPresenter viewModel);
}

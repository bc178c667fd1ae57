/*
 * Holds the views of a composer-style layout: an edit text, an emoji button, an input container
 * and a send button. It also holds a LoginViewModel variable and a CodeEntryListener variable,
 * which a generated subclass fills in through the abstract setters.
 */
package garteto.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoEditText;

import garteto.login.CodeEntryListener;
import garteto.login.LoginViewModel;

public abstract class ComposerBinding extends ViewDataBinding {
  public final BatoEditText etMessageInput;

  /**
   * The same edit text as etMessageInput, under the name the activation screen uses.
   */
  public final BatoEditText messageInput;

  public final AppCompatImageButton ibEmoji;

  public final RelativeLayout inputContainer;

  /**
   * Set by setComposerState in a subclass; no getter is exposed here.
   */
  protected LoginViewModel mComposerState;

  protected CodeEntryListener mComposerItem;

  public final BatoButton sendButton;

  protected ComposerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BatoEditText etMessageInput, AppCompatImageButton ibEmoji, RelativeLayout inputContainer,
      BatoButton sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMessageInput = etMessageInput;
    // Assigned from the same constructor argument as etMessageInput; no separate view is passed in
    // for it.
    this.messageInput = etMessageInput;
    this.ibEmoji = ibEmoji;
    this.inputContainer = inputContainer;
    this.sendButton = sendButton;
  }

  public abstract void setComposerState(LoginViewModel composerState);

  public abstract void setComposerItem(CodeEntryListener composerItem);
}

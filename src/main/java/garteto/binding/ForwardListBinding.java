/*
 * Declares the views of a layout that combines a title, a RecyclerView and three nested bindings
 * for forward, reply and message texts. It also declares the conversation and message variables
 * that a generated subclass binds. The constructor stores each view and registers the nested
 * bindings so that they rebind with this one. getMessage reads back the last message set.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.common.ui.BatoEmojiTextView;

import garteto.messages.ConversationViewModel;
import garteto.model3.Message;

public abstract class ForwardListBinding extends ViewDataBinding {
  public final UserFieldBinding forwardContainer;

  protected ConversationViewModel mConversation;

  protected Message mMessage;

  public final ChannelMessageBinding messageContainerTexts;

  public final RecyclerView recyclerView;

  public final ReplyHeaderBinding replyHeader;

  public final BatoEmojiTextView titleText;

  protected ForwardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BatoEmojiTextView titleText, UserFieldBinding forwardContainer,
      RecyclerView recyclerView, ChannelMessageBinding messageContainerTexts,
      ReplyHeaderBinding replyHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.forwardContainer = forwardContainer;
    // Registered as contained, so that this binding drives its rebinding, just like the other two
    // nested bindings.
    setContainedBinding(this.forwardContainer);
    this.recyclerView = recyclerView;
    this.messageContainerTexts = messageContainerTexts;
    setContainedBinding(this.messageContainerTexts);
    this.replyHeader = replyHeader;
    setContainedBinding(this.replyHeader);
  }

  public abstract void setConversation(ConversationViewModel conversation);

  public abstract void setMessage(Message message);

  /**
   * Returns null until setMessage has stored a message.
   */
  public Message getMessage() {
    return mMessage;
  }
}

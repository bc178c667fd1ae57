/*
 * Holds the message text view, the form items list and three included bindings shared by the
 * form-message row. The constructor registers each included binding as contained in this one.
 * Subclasses store the conversation view model in message and the Message in model, marking
 * themselves dirty.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.bato.common.ui.BatoEmojiTextView;
import garteto.messages.ConversationViewModel;
import garteto.model3.Message;

/**
 * Base implementation of chat item binding
 *
 */
public abstract class ChatMessageBaseBinding extends ViewDataBinding {
  public final BatoEmojiTextView messageText;
  
  public final RecyclerView recyclerView;
  
  public final UserFieldBinding forwardHeader;
  
  public final ChannelMessageBinding replyHeader;
  
  public final ReplyHeaderBinding footer;
  
  /**
   * The Message shown in the row; getMessageItem returns it.
   */
  protected Message model;
  
  /**
   * Despite its name, this holds the conversation view model, not a message.
   */
  protected ConversationViewModel message;
  
  protected ChatMessageBaseBinding(Object bindingComponent, View root, int localFieldCount, BatoEmojiTextView messageText, RecyclerView recyclerView, UserFieldBinding forwardHeader, ChannelMessageBinding replyHeader, ReplyHeaderBinding footer) {
    super(bindingComponent, root, localFieldCount);
    this.messageText = messageText;
    this.recyclerView = recyclerView;
    this.forwardHeader = forwardHeader;
    // Registers each included binding as contained by this one.
    setContainedBinding(forwardHeader);
    this.replyHeader = replyHeader;
    setContainedBinding(replyHeader);
    this.footer = footer;
    setContainedBinding(footer);
  }
  
  /**
   * Implementations store the view model in message and request a rebind.
   */
  public abstract void setMessage(ConversationViewModel conversation);
  
  public Message getMessageItem() {
    return this.model;
  }
  
  public abstract void setMessageItem(Message message);
}

/*
 * Declares the view references and bound variables of a chat message row for Android data binding,
 * and leaves the setters to a generated subclass. The constructor receives each view already found
 * in the inflated layout and stores it. It registers the three nested bindings with this one so
 * that they are rebound along with it. Callers set a conversation and a message through the
 * abstract setters, and getMessage then reads back whichever message was last stored.
 */
package garteto.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoEmojiTextView;
import im.bato.common.ui.BatoImageView;
import im.bato.common.ui.BatoTextView;
import im.bato.common.ui.ProgressButton;

import garteto.messages.ConversationViewModel;
import garteto.model3.Message;

public abstract class ChatMessageBinding extends ViewDataBinding {
  public final BatoImageView chatimage;

  public final BatoTextView fileSize;

  public final BatoEmojiTextView fragChatTxt;

  public final LinearLayout layout;

  public final ImageButton mediaCancel;

  /**
   * This is a nested binding. The constructor registers it with setContainedBinding right after
   * storing it, in the same way as messageContainerTexts and replyParent.
   */
  public final UserFieldBinding messageContainer;

  public final RelativeLayout messageContainerImage;

  public final ChannelMessageBinding messageContainerTexts;

  public final AvatarImageView profileImage;

  public final ProgressButton progressBarNew;

  /**
   * Written by setConversation in the subclass; unlike mMessage, it has no getter here.
   */
  protected ConversationViewModel mConversation;

  protected Message mMessage;

  public final ReplyHeaderBinding replyParent;

  public final ImageButton statusButton;

  protected ChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BatoImageView chatimage, BatoTextView fileSize, BatoEmojiTextView fragChatTxt,
      LinearLayout layout, ImageButton mediaCancel, UserFieldBinding messageContainer,
      RelativeLayout messageContainerImage, ChannelMessageBinding messageContainerTexts,
      AvatarImageView profileImage, ProgressButton progressBarNew,
      ReplyHeaderBinding replyParent, ImageButton statusButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatimage = chatimage;
    this.fileSize = fileSize;
    this.fragChatTxt = fragChatTxt;
    this.layout = layout;
    this.mediaCancel = mediaCancel;
    this.messageContainer = messageContainer;
    setContainedBinding(this.messageContainer);
    this.messageContainerImage = messageContainerImage;
    this.messageContainerTexts = messageContainerTexts;
    setContainedBinding(this.messageContainerTexts);
    this.profileImage = profileImage;
    this.progressBarNew = progressBarNew;
    this.replyParent = replyParent;
    setContainedBinding(this.replyParent);
    this.statusButton = statusButton;
  }

  public abstract void setConversation(ConversationViewModel conversation);

  public abstract void setMessage(Message message);

  /**
   * Returns null until a message has been set, and the stored message after that.
   */
  public Message getMessage() {
    return mMessage;
  }
}

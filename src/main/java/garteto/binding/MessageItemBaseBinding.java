/*
 * Abstract data-binding base for a message row that holds the inflated views and three included
 * bindings as public final fields and keeps the bound message and conversation for subclasses. The
 * constructor stores each reference and registers the forward header, bottom container and reply
 * header as contained bindings. Subclasses implement setConversation and setMessage. getMessage
 * returns whatever a subclass last stored in the protected message field, or null before any
 * assignment.
 */
package garteto.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoEmojiTextView;
import im.bato.common.ui.BatoTextView;
import im.bato.common.ui.ProgressButton;
import garteto.messages.ConversationViewModel;
import garteto.model3.Message;

public abstract class MessageItemBaseBinding extends ViewDataBinding {
    public final BatoTextView nameText;
    public final BatoEmojiTextView captionText;
    public final ImageButton playButton;
    public final LinearLayout bubbleContainer;
    public final UserFieldBinding forwardHeader;
    public final ChannelMessageBinding messageContainerBottom;
    public final AppCompatImageButton actionButton;
    /**
     * Assigned by subclasses; this class only reads it, in getMessage.
     */
    protected Message message;
    protected ConversationViewModel conversation;
    public final AvatarImageView avatar;
    public final ProgressButton progressButton;
    public final ReplyHeaderBinding replyHeader;

    protected MessageItemBaseBinding(Object bindingComponent, View view, int localFieldCount,
                                     BatoTextView nameText, BatoEmojiTextView captionText,
                                     ImageButton playButton, LinearLayout bubbleContainer,
                                     UserFieldBinding forwardHeader, ChannelMessageBinding messageContainerBottom,
                                     AppCompatImageButton actionButton, AvatarImageView avatar,
                                     ProgressButton progressButton,
                                     ReplyHeaderBinding replyHeader) {

        // localFieldCount is passed through unchanged and fixes how many observed local fields the
        // subclass can use.
        super(bindingComponent, view, localFieldCount);
        this.nameText = nameText;
        this.captionText = captionText;
        this.playButton = playButton;
        this.bubbleContainer = bubbleContainer;
        this.forwardHeader = forwardHeader;
        // Each included binding is registered right after it is stored, so the data-binding
        // framework treats it as a child of this binding.
        setContainedBinding(forwardHeader);
        this.messageContainerBottom = messageContainerBottom;
        setContainedBinding(messageContainerBottom);
        this.actionButton = actionButton;
        this.avatar = avatar;
        this.progressButton = progressButton;
        this.replyHeader = replyHeader;
        setContainedBinding(replyHeader);
    }

    public abstract void setConversation(ConversationViewModel Conversation);
    public abstract void setMessage(Message Message);
    public Message getMessage() {
        return this.message;
    }
}

/*
 * Abstract base for the chat message row binding. It holds the text view and three included
 * bindings, supplied by the subclass constructor, plus the view model and the Message that
 * subclasses store in setMessage and setUser.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoEmojiTextView;
import garteto.model3.Message;
import garteto.messages.ConversationViewModel;

public abstract class ChatMessageBindingBase  extends ViewDataBinding {
    public final UserFieldBinding forwardHeader;
    public final ChannelMessageBinding replyHeader;
    public final ReplyHeaderBinding messageFooter;
    public final BatoEmojiTextView text;
    protected ConversationViewModel message;
    protected Message user;

    /**
     * Returns the Message last stored by setUser, or null if none was stored.
     */
    public Message getUser() {
        return user;
    }

    public abstract void setMessage(ConversationViewModel Message);
    public abstract void setUser(Message User);
    protected ChatMessageBindingBase(Object bindingComponent, View root, int localFieldCount
        , BatoEmojiTextView text
        , UserFieldBinding forwardHeader
        , ChannelMessageBinding replyHeader
        , ReplyHeaderBinding messageFooter
    ) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
        this.forwardHeader = forwardHeader;
        // Registers each included binding as contained by this one, so it is executed as part of
        // this binding's pass rather than on its own.
        setContainedBinding(this.forwardHeader);
        this.replyHeader = replyHeader;
        setContainedBinding(this.replyHeader);
        this.messageFooter = messageFooter;
        setContainedBinding(this.messageFooter);
    }
}

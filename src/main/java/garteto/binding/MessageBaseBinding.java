/*
 * Declares the abstract data-binding base for a message layout with a caption and three included
 * layouts: a forward header, a reply header and a footer. The constructor registers every included
 * binding as a child of this binding, and subclasses supply setState and setMessage.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoEmojiTextView;
import garteto.model3.Message;
import garteto.messages.ConversationViewModel;

public abstract class MessageBaseBinding extends ViewDataBinding {
    public final BatoEmojiTextView mCaption;
    public final UserFieldBinding mForwardHeader;
    public final ChannelMessageBinding mReplyHeader;
    public final ReplyHeaderBinding mFooter;

    /**
     * getState returns this field unchanged.
     */
    protected Message mState;
    protected ConversationViewModel mMessage;
    protected MessageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BatoEmojiTextView caption
        , UserFieldBinding forwardHeader
        , ChannelMessageBinding replyHeader
        , ReplyHeaderBinding footer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCaption = caption;
        this.mForwardHeader = forwardHeader;
        setContainedBinding(mForwardHeader);
        this.mReplyHeader = replyHeader;
        setContainedBinding(mReplyHeader);
        this.mFooter = footer;
        // All three includes are registered as contained, so their rebinds and change
        // notifications are tied to this parent.
        setContainedBinding(mFooter);
    }
    public abstract void setState(Message State);
    public Message getState() {
        return mState;
    }
    public abstract void setMessage(ConversationViewModel Message);
}

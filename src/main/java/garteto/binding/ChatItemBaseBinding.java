/*
 * Declares the abstract data-binding base for a chat item that holds an avatar, a caption, title
 * and price texts, a logo image, a pay button, an item list and two included header layouts. The
 * constructor stores each view a subclass passes in and registers both included bindings as its
 * children. setState is left to subclasses.
 */
package garteto.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.joooonho.SelectableRoundedImageView;

import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoButton;
import im.bato.common.ui.BatoEmojiTextView;
import im.bato.common.ui.BatoTextView;
import garteto.model3.Message;
import garteto.messages.ConversationViewModel;

public abstract class ChatItemBaseBinding extends ViewDataBinding {
    public final SelectableRoundedImageView mLogo;
    public final BatoTextView mPriceText;
    public final BatoEmojiTextView mCaption;
    public final RelativeLayout mRoot;
    public final UserFieldBinding mForwardHeader;
    public final BatoButton mPayButton;
    public final ChannelMessageBinding mReplyHeader;
    public final RecyclerView mItems;
    public final AvatarImageView mAvatarView;
    public final BatoTextView mTitleText;

    /**
     * getState returns this field as-is. Subclasses assign it.
     */
    protected Message mState;
    protected ConversationViewModel mMessage;
    protected ChatItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BatoEmojiTextView caption
        , UserFieldBinding forwardHeader
        , ChannelMessageBinding replyHeader
        , RelativeLayout root
        , RecyclerView items
        , SelectableRoundedImageView logo
        , BatoButton payButton
        , BatoTextView priceText
        , BatoTextView titleText
        , AvatarImageView avatarView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCaption = caption;
        this.mForwardHeader = forwardHeader;
        // Registering an included binding as contained ties its rebinds and change notifications
        // to this parent binding, and the same is done for the reply header below.
        setContainedBinding(mForwardHeader);
        this.mReplyHeader = replyHeader;
        setContainedBinding(mReplyHeader);
        this.mRoot = root;
        this.mItems = items;
        this.mLogo = logo;
        this.mPayButton = payButton;
        this.mPriceText = priceText;
        this.mTitleText = titleText;
        this.mAvatarView = avatarView;
    }
    public abstract void setState(Message State);
    public Message getState() {
        return mState;
    }
}

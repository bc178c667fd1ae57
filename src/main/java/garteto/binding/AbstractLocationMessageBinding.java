/*
 * Base for bindings of a location message row. It holds final references to the text, map and
 * avatar views and to three nested bindings. It also keeps the view model and message that the
 * concrete subclass's setters store and that its executeBindings reads later.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoEmojiTextView;
import garteto.messages.ConversationViewModel;
import garteto.model3.Message;

public abstract class  AbstractLocationMessageBinding extends ViewDataBinding {

    public final BatoEmojiTextView messageText;
    public final UserFieldBinding includeHeader;
    public final MapView map;
    public final ChannelMessageBinding replyHeader;
    public final AvatarImageView avatar;
    public final ReplyHeaderBinding bottomContainer;

    protected AbstractLocationMessageBinding(Object bindingComponent, View root, int localFieldCount
        , BatoEmojiTextView messageText, UserFieldBinding includeHeader
        , MapView map, ChannelMessageBinding replyHeader
        , AvatarImageView avatar, ReplyHeaderBinding bottomContainer) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.includeHeader = includeHeader;
        // Registering each nested binding as contained makes this binding its parent, so a rebind
        // request from the included layout is routed up to this one.
        setContainedBinding(this.includeHeader);
        this.map = map;
        this.replyHeader = replyHeader;
        setContainedBinding(this.replyHeader);
        this.avatar = avatar;
        this.bottomContainer = bottomContainer;
        setContainedBinding(this.bottomContainer);
    }

    /**
     * Returns whatever the subclass's setMessage last stored in the protected field, or null
     * before any call.
     */
    public Message getMessage() {
        return this.message;
    }

    public abstract void setViewModel(ConversationViewModel vm);
    protected  ConversationViewModel viewModel;
    public abstract void setMessage(Message msg);
    protected  Message message;

}

/*
 * Abstract data-binding base for a chat input layout. It holds the avatar, two text inputs, the
 * send container and the attach button as final views set once by the constructor. It also holds
 * three protected variables, which start null and are filled by a subclass through the abstract
 * setters and read when the subclass binds.
 */
package garteto.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoEmojiEditText;
import im.bato.common.ui.BatoTextInputEditText;
import im.bato.common.ui.CircleImageView;
import garteto.groupmodel.GroupEditModel;
import garteto.groupmember.ChatActions;
import garteto.groupmember.GroupEditPresenter;

public abstract class ChatInputBinding2 extends ViewDataBinding {

    public final CircleImageView avatar;
    public final BatoTextInputEditText messageInput;
    public final BatoEmojiEditText emojiInput;

    public final RelativeLayout sendContainer;
    public final AppCompatImageButton attachButton;

    /**
     * Source of the two-way text values; a subclass copies it into the inputs and writes user
     * edits back into it.
     */
    protected GroupEditModel viewModel;

    /**
     * Target of the click callbacks; ChatInputCompactBindingImpl reads it when a click arrives, so
     * it can be replaced at any time.
     */
    protected ChatActions actionListener;

    /**
     * Supplies the observable flags that choose the action icon and the send button's enabled
     * state.
     */
    protected GroupEditPresenter stateData;

    /**
     * Called by a subclass after mapBindings has found the views; _localFieldCount is the number
     * of observable slots the subclass registers, three in ChatInputCompactBindingImpl.
     */
    protected ChatInputBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , CircleImageView avatar
            , BatoTextInputEditText messageInput
            , BatoEmojiEditText emojiInput
            , RelativeLayout sendContainer, AppCompatImageButton attachButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.messageInput = messageInput;
        this.emojiInput = emojiInput;
        this.sendContainer = sendContainer;
        this.attachButton = attachButton;
    }

    public abstract void setActionListener(ChatActions actions);

    public abstract void setViewModel(GroupEditModel viewModel);

    public abstract void setStateData(GroupEditPresenter stateData);
}

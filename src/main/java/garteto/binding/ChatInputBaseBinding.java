/*
 * Declares the views and variables shared by the chat input binding. The public final view fields
 * are set once from views mapped by the subclass. The three protected variables are written only
 * through the abstract setters, which ChatInputBinding3 implements so that each one marks its
 * views for rebinding.
 */
package garteto.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoEmojiEditText;
import im.bato.common.ui.BatoTextInputEditText;
import im.bato.common.ui.CircleImageView;
import garteto.channel.ChannelPresenter;
import garteto.channel.MemberActionListener;
import garteto.model.ChannelEditModel;

public abstract class ChatInputBaseBinding extends ViewDataBinding {
    public final CircleImageView avatarImage;
    public final BatoTextInputEditText textInput;
    public final BatoTextInputEditText subjectInput;
    public final BatoEmojiEditText emojiInput;
    public final RelativeLayout sendContainer;
    public final AppCompatImageButton emojiButton;
    /**
     * Null until their setters run; ChatInputBinding3 checks each one for null before reading from
     * it or calling it.
     */
    protected ChannelEditModel presenter;
    protected ChannelPresenter viewModel;
    protected MemberActionListener clickHandler;

    protected ChatInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatarImage, BatoTextInputEditText textInput, BatoTextInputEditText subjectInput, BatoEmojiEditText emojiInput,
        RelativeLayout sendContainer, AppCompatImageButton emojiButton) {
        // _localFieldCount is the number of observable slots ViewDataBinding reserves for
        // updateRegistration; ChatInputBinding3 passes 3.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.textInput = textInput;
        this.subjectInput = subjectInput;
        this.emojiInput = emojiInput;
        this.sendContainer = sendContainer;
        this.emojiButton = emojiButton;
    }

    public abstract void setViewModel(ChannelPresenter viewModel);

    public abstract void setClickHandler(MemberActionListener clickHandler);

    public abstract void setPresenter(ChannelEditModel presenter);
}

/*
 * Abstract binding base for a layout made of an avatar image, three text inputs, a root
 * RelativeLayout and a save button. Subclasses implement the three setters that store a
 * ChannelEditModel, a ChannelPresenter and a MemberActionListener into the protected fields. The
 * constructor only records the views and passes localFieldCount on to ViewDataBinding.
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

public abstract class ProfileEditBindingBase  extends ViewDataBinding {
    public final CircleImageView avatar;
    public final BatoTextInputEditText nameInput;
    public final BatoTextInputEditText emailInput;
    public final BatoEmojiEditText bioInput;
    /**
     * A RelativeLayout inside the layout; it is separate from the rootView passed to the super
     * constructor.
     */
    public final RelativeLayout root;
    public final AppCompatImageButton saveButton;
    /**
     * Protected so that subclass setters can store the values and the subclass's binding pass can
     * read them.
     */
    protected ChannelEditModel viewModel;
    protected ChannelPresenter settings;
    protected MemberActionListener profile;
    public abstract void setViewModel(ChannelEditModel ViewModel);
    public abstract void setSettings(ChannelPresenter Settings);
    public abstract void setProfile(MemberActionListener Profile);
    protected ProfileEditBindingBase(Object bindingComponent, View rootView, int localFieldCount
        , CircleImageView avatar
        , BatoTextInputEditText nameInput
        , BatoTextInputEditText emailInput
        , BatoEmojiEditText bioInput
        , RelativeLayout root
        , AppCompatImageButton saveButton
    ) {
        // No included bindings exist here, so unlike the chat base nothing is registered with
        // setContainedBinding.
        super(bindingComponent, rootView, localFieldCount);
        this.avatar = avatar;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.bioInput = bioInput;
        this.root = root;
        this.saveButton = saveButton;
    }
}

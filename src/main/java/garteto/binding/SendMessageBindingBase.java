/*
 * Abstract data-binding base that holds the profile form's avatar, four text inputs and three
 * bound variables for a concrete binding such as ReplyInputBinding. The subclass passes in views
 * it has already mapped, and it implements the setters that store the variables and mark them for
 * rebinding.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoTextInputEditText;
import im.bato.common.ui.CircleImageView;
import garteto.settings.EditProfileListener;
import garteto.settings.ProfileFormModel;
import garteto.settings.ProfileViewModel;

public abstract class SendMessageBindingBase extends ViewDataBinding {

    public final CircleImageView avatar;
    public final BatoTextInputEditText messageInput;
    public final BatoTextInputEditText statusInput;
    public final BatoTextInputEditText emojiInput;
    public final BatoTextInputEditText textInput;

    /**
     * Written only through the subclass setters, and read by its executeBindings, inverse
     * listeners and click dispatch.
     */
    protected EditProfileListener listener;
    protected ProfileFormModel model;
    protected ProfileViewModel state;

    protected SendMessageBindingBase(Object bindingComponent, View root, int localFieldCount,
                                     CircleImageView avatar,
                                     BatoTextInputEditText messageInput,
                                     BatoTextInputEditText statusInput,
                                     BatoTextInputEditText emojiInput,
                                     BatoTextInputEditText textInput) {
        // localFieldCount fixes how many observable slots the subclass can use with
        // updateRegistration; ReplyInputBinding passes 2.
        super(bindingComponent, root, localFieldCount);

        this.avatar = avatar;
        this.messageInput = messageInput;
        this.statusInput = statusInput;
        this.emojiInput = emojiInput;
        this.textInput = textInput;
    }

    /**
     * Implementations set a dirty bit and request a rebind rather than touching views directly.
     */
    public abstract void setListener(EditProfileListener listener);

    public abstract void setModel(ProfileFormModel model);

    public abstract void setState(ProfileViewModel state);
}

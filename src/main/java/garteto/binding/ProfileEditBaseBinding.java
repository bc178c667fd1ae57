/*
 * Declares the views and variables of a profile edit binding. The avatar image, name and bio
 * inputs, container and save button are fixed at construction. The profile state, edit presenter
 * and edit handler are protected fields that change only through the three abstract setters, so a
 * subclass decides how each value reaches the views.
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

public abstract class ProfileEditBaseBinding extends ViewDataBinding {
    public final CircleImageView avatarImage;
    public final BatoTextInputEditText nameInput;
    public final BatoEmojiEditText bioInput;
    public final RelativeLayout container;
    public final AppCompatImageButton saveButton;
    /**
     * Null until the matching setter runs; any subclass reading them must handle that case.
     */
    protected GroupEditModel profileState;
    protected ChatActions editPresenter;
    protected GroupEditPresenter editHandler;

    protected ProfileEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatarImage, BatoTextInputEditText nameInput, BatoEmojiEditText bioInput, RelativeLayout container,
        AppCompatImageButton saveButton) {
        // _localFieldCount sizes the observable slots that ViewDataBinding keeps for
        // updateRegistration calls made by a subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameInput = nameInput;
        this.bioInput = bioInput;
        this.container = container;
        this.saveButton = saveButton;
    }

    public abstract void setProfileState(GroupEditModel profileState);

    public abstract void setEditPresenter(ChatActions editPresenter);

    public abstract void setEditHandler(GroupEditPresenter editHandler);
}

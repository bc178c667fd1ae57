/*
 * Abstract binding for a user row with an avatar, a name and a verified icon. The implementing
 * subclass stores the ProfileModel in setProfile and binds it to those views.
 */
package garteto.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoTextView;
import garteto.model.ProfileModel;

public abstract class UserItemBinding3 extends ViewDataBinding {
    public final AvatarImageView avatarImage;
    public final BatoTextView nameText;
    public final RelativeLayout rootLayout;

    /**
     * Returns the last profile given to setProfile, or null before the first call.
     */
    public ProfileModel getProfile() {
        return profile;
    }

    public final AppCompatImageView verifiedIcon;
    protected ProfileModel profile;

    protected UserItemBinding3(Object obj, View view, int i, RelativeLayout rootLayout, BatoTextView nameText, AvatarImageView avatarImage, AppCompatImageView verifiedIcon) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.verifiedIcon = verifiedIcon;
    }

    public abstract void setProfile(ProfileModel profileModel);
}

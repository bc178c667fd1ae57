/*
 * Holds the five views of a user row and the bound ProfileModel: two images, a custom avatar view,
 * a relative time text and a name text. Subclasses implement setUserItem to store the profile and
 * schedule a rebind; getUserItem returns the stored profile, null until set.
 */
package garteto.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoRelativeTimeTextView;
import im.bato.common.ui.BatoTextView;
import garteto.model.ProfileModel;

public abstract class UserItemBaseBinding extends ViewDataBinding {

    public final AppCompatImageView avatarImage;
    public final AvatarImageView avatar;
    public final BatoRelativeTimeTextView timeText;
    public final BatoTextView nameText;
    public final AppCompatImageView badgeImage;

    protected ProfileModel userItem;

    /**
     * The view arguments come in the order the subclass passes them from its mapped view array,
     * and are stored without checks.
     */
    protected UserItemBaseBinding(Object obj, View view, int bindingIndex,
                                  AppCompatImageView avatarImage,
                                  AvatarImageView avatar,
                                  BatoRelativeTimeTextView timeText,
                                  BatoTextView nameText,
                                  AppCompatImageView badgeImage) {
        super(obj, view, bindingIndex);
        this.avatarImage = avatarImage;
        this.avatar = avatar;
        this.timeText = timeText;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
    }

    public ProfileModel getUserItem() {
        return userItem;
    }

    public abstract void setUserItem(ProfileModel userItem);
}

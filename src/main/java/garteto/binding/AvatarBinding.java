/*
 * Abstract data binding for an avatar row that gives callers an avatar image, a card container and
 * a name text view, and keeps the bound profile for the subclass. The concrete subclass decides
 * how setting a profile refreshes those views.
 */
package garteto.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoTextView;
import garteto.model.ProfileModel;

public abstract class AvatarBinding extends ViewDataBinding {
    public final AvatarImageView avatarView;
    public final CardView cardView;
    public final BatoTextView nameText;
    protected ProfileModel userProfile;

    protected AvatarBinding(Object bindingComponent, View root, int localFieldCount, AvatarImageView avatarView, CardView cardView, BatoTextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.cardView = cardView;
        this.nameText = nameText;
    }

    /**
     * Returns the last value passed to setUserProfile, or null before any call.
     */
    public ProfileModel getUserProfile() {
        return this.userProfile;
    }

    public abstract void setUserProfile(ProfileModel userProfile);
}

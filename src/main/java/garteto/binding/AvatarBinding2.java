/*
 * Holds direct references to the eight views of an avatar layout and two bindable variables,
 * imageState and profileState, for data binding. A concrete subclass passes the inflated views
 * into the constructor and implements the two abstract setters, which store the variables that its
 * binding pass reads.
 */
package garteto.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.ProportionalImageView;
import garteto.bot2.BotProfileCallbacks;
import garteto.model.ProfileModel;

public abstract class AvatarBinding2 extends ViewDataBinding {
    //region Fields
    public final ProportionalImageView contentImage;

    public final AppCompatImageButton callButton;

    public final LinearLayout contentLayout;

    public final AppCompatImageView cameraIcon;

    public final FrameLayout contentFrame;

    public final AppCompatImageView errorIcon;

    public final AppCompatImageView badgeIcon;

    public final AppCompatImageView verifiedIcon;

    /**
     * Protected so that a subclass's setImageState can store the value and read it when binding;
     * it starts as null.
     */
    protected ProfileModel imageState;

    /**
     * Filled by a subclass's setProfileState; null until that setter runs.
     */
    protected BotProfileCallbacks profileState;
    //endregion

    protected AvatarBinding2(Object component, View root, int changeFlags, ProportionalImageView contentImage,
                             AppCompatImageButton callButton, LinearLayout contentLayout, AppCompatImageView cameraIcon,
                             FrameLayout contentFrame, AppCompatImageView errorIcon, AppCompatImageView badgeIcon,
                             AppCompatImageView verifiedIcon) {
        // The third argument is the count of observable field slots that ViewDataBinding reserves
        // for updateRegistration, so a subclass must pass at least as many as it registers.
        super(component, root, changeFlags);
        this.contentImage = contentImage;
        this.callButton = callButton;
        this.contentLayout = contentLayout;
        this.cameraIcon = cameraIcon;
        this.contentFrame = contentFrame;
        this.errorIcon = errorIcon;
        this.badgeIcon = badgeIcon;
        this.verifiedIcon = verifiedIcon;
    }

    //region Abstract Methods
    public abstract void setImageState(ProfileModel imageState);

    public abstract void setProfileState(BotProfileCallbacks profileState);
    //endregion
}

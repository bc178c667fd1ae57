/*
 * Holds the views of a message header layout (avatar, name, title, label, status icon, relative
 * timestamp, content text and bubble container) as public final references. It also keeps a
 * profile variable that a subclass stores through setUser and that getUser returns.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoEmojiTextView;
import im.bato.common.ui.BatoRelativeTimeTextView;
import im.bato.common.ui.BatoTextView;
import garteto.model.ProfileModel;

public abstract class MessageHeaderBinding extends ViewDataBinding {
    public final AvatarImageView avatar;
    public final LinearLayout bubbleContainer;
    public final BatoEmojiTextView contentText;
    public final BatoTextView label;
    public final BatoEmojiTextView nameText;
    public final AppCompatImageView statusIcon;
    public final BatoRelativeTimeTextView timestamp;
    public final BatoTextView titleText;

    protected ProfileModel mUser;

    /**
     * Views are assigned in parameter order, which differs from field order, so callers must match
     * each view to its parameter position; no included bindings are attached.
     */
    protected MessageHeaderBinding(Object obj, View view, int i2, AvatarImageView avatarImageView, BatoRelativeTimeTextView batoRelativeTimeTextView, BatoEmojiTextView batoEmojiTextView, BatoTextView batoTextView, LinearLayout linearLayout, BatoTextView batoTextView2, AppCompatImageView appCompatImageView, BatoEmojiTextView batoEmojiTextView2) {
        super(obj, view, i2);
        this.avatar = avatarImageView;
        this.timestamp = batoRelativeTimeTextView;
        this.nameText = batoEmojiTextView;
        this.titleText = batoTextView;
        this.bubbleContainer = linearLayout;
        this.label = batoTextView2;
        this.statusIcon = appCompatImageView;
        this.contentText = batoEmojiTextView2;
    }

    public abstract void setUser(ProfileModel profileModel);

    /**
     * Returns the profile last stored by a subclass's setUser, or null before any call.
     */
    public ProfileModel getUser() {
        return this.mUser;
    }
}

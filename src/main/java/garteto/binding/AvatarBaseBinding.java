/*
 * Declares the views of an avatar row: the avatar image, an icon, a relative-time label, a name
 * label and a badge. It also holds the GroupMember those views display. AvatarItemBinding's
 * setAvatarModel stores the model here and schedules a rebind so the views refresh.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.AvatarImageView;
import garteto.groupmodel.GroupMember;

public abstract class AvatarBaseBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView avatarIcon;
    protected GroupMember avatarModel;
    public final AvatarImageView avatar;
    public final im.bato.common.ui.BatoRelativeTimeTextView timeLabel;
    public final im.bato.common.ui.BatoTextView nameLabel;
    public final androidx.appcompat.widget.AppCompatImageView badgeIcon;

    protected AvatarBaseBinding(Object dataBindingComponent, View root, int localFieldCount,
                                androidx.appcompat.widget.AppCompatImageView avatarIcon, AvatarImageView avatar, im.bato.common.ui.BatoRelativeTimeTextView timeLabel, im.bato.common.ui.BatoTextView nameLabel, androidx.appcompat.widget.AppCompatImageView badgeIcon) {
        super(dataBindingComponent, root, localFieldCount);
        this.avatarIcon = avatarIcon;
        this.avatar = avatar;
        this.timeLabel = timeLabel;
        this.nameLabel = nameLabel;
        this.badgeIcon = badgeIcon;
    }

    /**
     * Returns the model last stored by setAvatarModel, or null before any model is set.
     */
    public GroupMember getAvatarModel() {
        return avatarModel;
    }

    public abstract void setAvatarModel(GroupMember avatarModel);
}

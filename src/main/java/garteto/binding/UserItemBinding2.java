/*
 * Declares the views of a group member row (an avatar, relative-time text, name and title text,
 * and an image view) plus the GroupMember they show. getItem returns the last value stored.
 * setItem is left to a subclass, which stores the member and schedules a rebind of all these
 * views.
 */
package garteto.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoRelativeTimeTextView;
import im.bato.common.ui.BatoTextView;
import garteto.groupmodel.GroupMember;

public abstract class UserItemBinding2 extends ViewDataBinding {
    public final AvatarImageView avatarView;
    public final AppCompatImageView imageView;
    protected GroupMember mItem;
    public final BatoTextView nameView;
    public final BatoRelativeTimeTextView timeView;
    public final BatoTextView titleView;

    protected UserItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, AvatarImageView avatarView, BatoRelativeTimeTextView timeView, BatoTextView nameView, BatoTextView titleView, AppCompatImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.timeView = timeView;
        this.nameView = nameView;
        this.titleView = titleView;
        this.imageView = imageView;
    }

    public GroupMember getItem() {
        return this.mItem;
    }

    public abstract void setItem(GroupMember Item);
}

/*
 * Declares a base binding for a member header row, with avatar, relative-time, name and title
 * views as public fields and the bound MemberWithRole in a protected field. Subclasses implement
 * setItem to store a new item and refresh the views. getItem returns whatever was last stored, or
 * null if nothing stored one.
 */
package garteto.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoRelativeTimeTextView;
import im.bato.common.ui.BatoTextView;
import garteto.model.MemberWithRole;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    public final AvatarImageView avatarView;
    public final BatoRelativeTimeTextView timeView;
    public final BatoTextView nameView;
    public final BatoTextView titleView;
    protected MemberWithRole item;

    protected ProfileHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , im.bato.common.ui.AvatarImageView avatarView
        , im.bato.common.ui.BatoRelativeTimeTextView timeView
        , im.bato.common.ui.BatoTextView nameView
        , im.bato.common.ui.BatoTextView titleView
    ) {
            super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.timeView = timeView;
        this.nameView = nameView;
        this.titleView = titleView;
    }
    public abstract void setItem(MemberWithRole item);

    public MemberWithRole getItem() {
        return item;
    }

}

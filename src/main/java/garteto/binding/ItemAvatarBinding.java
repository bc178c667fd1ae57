/*
 * Abstract base for a member row layout with avatar, icon, name, relative time and admin icon. It
 * keeps the bound MemberWithRole, which ItemUserBinding sets and reads while binding.
 */
package garteto.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.AvatarImageView;
import im.bato.common.ui.BatoRelativeTimeTextView;
import im.bato.common.ui.BatoTextView;

import garteto.model.MemberWithRole;

public abstract class ItemAvatarBinding extends ViewDataBinding {

    public final AvatarImageView avatarView;

    public final AppCompatImageView iconView;

    public final BatoTextView titleView;

    public final BatoRelativeTimeTextView timeView;

    public final AppCompatImageView adminIcon;

    protected MemberWithRole conversation;

    /**
     * Argument order differs from field order: iconView comes first and adminIcon last, so
     * subclasses must map their view array to match.
     */
    protected ItemAvatarBinding(final Object obj, final View view, final int n, final AppCompatImageView iconView, final AvatarImageView avatarView, final BatoRelativeTimeTextView timeView, final BatoTextView titleView, final AppCompatImageView adminIcon) {
        super(obj, view, n);
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.timeView = timeView;
        this.titleView = titleView;
        this.adminIcon = adminIcon;
    }

    /**
     * Returns the last value given to setConversation, or null before any call.
     */
    public MemberWithRole getConversation() {
        return this.conversation;
    }

    public abstract void setConversation(final MemberWithRole conversation);
}

/*
 * Declares the view references and two bindable variables, a ProfileModel and a
 * GroupInfoClickHandler, for a profile layout. The views are fixed when the object is built, and
 * the variable values are changed through two abstract setters that a subclass implements.
 */
package garteto.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoTextView;
import im.bato.common.ui.ProportionalImageView;
import garteto.model.ProfileModel;
import garteto.groupmember.GroupInfoClickHandler;

public abstract class UserProfileBinding extends ViewDataBinding {

    /**
     * Public final references to the layout's views, fixed when the object is built, so callers
     * can reach any view without looking it up by id and can't replace it.
     */
    public final BatoTextView headerText;
    public final AppCompatImageView headerIcon;
    public final BatoTextView subtitleText;
    public final BatoTextView detailText;
    public final AppCompatImageView detailIcon;
    public final BatoTextView footerText;
    public final ProportionalImageView avatarView;
    public final AppCompatImageButton menuButton;
    public final BatoTextView badgeText;
    public final AppCompatImageView badgeIcon;
    public final BatoTextView statusText;
    public final LinearLayout infoLayout;
    public final AppCompatImageView infoIcon;
    public final BatoTextView infoText;
    public final AppCompatImageView infoBadge;
    public final BatoTextView actionText;
    public final BatoTextView actionSubtext;
    public final AppCompatImageView actionIcon;
    public final BatoTextView actionLabel;
    public final AppCompatImageView rowIcon;
    public final AppCompatImageView rowIconAlt;
    public final BatoTextView rowText;
    public final BatoTextView rowSubtext;
    public final BatoTextView rowDetail;
    public final AppCompatImageView extraIcon;
    public final BatoTextView extraText;
    public final BatoTextView extraSubtext;
    public final AppCompatImageView extraBadge;
    public final BatoTextView extraLabel;
    public final BatoTextView extraLabelAlt;
    public final AppCompatImageView footerIcon;
    public final BatoTextView footerLabel;
    public final FrameLayout contentFrame;
    public final BatoTextView contentText;
    public final AppCompatImageView contentIcon;
    public final BatoTextView contentLabel;
/**
 * Current variable values; they are protected so that subclass binding code can read them, and
 * callers change them through the abstract setters below.
 */
protected ProfileModel settings;
protected GroupInfoClickHandler profile;
    /**
     * Takes each view already located by the subclass, in the same order as the fields.
     * localFieldCount passes straight to the base class, which uses it for the number of
     * observable slots the subclass may register.
     */
    protected UserProfileBinding(Object bindingComponent, View root,
         int localFieldCount, BatoTextView headerText,
         AppCompatImageView headerIcon, BatoTextView subtitleText,
         BatoTextView detailText, AppCompatImageView detailIcon,
         BatoTextView footerText, ProportionalImageView avatarView,
         AppCompatImageButton menuButton, BatoTextView badgeText,
         AppCompatImageView badgeIcon, BatoTextView statusText,
         LinearLayout infoLayout, AppCompatImageView infoIcon,
         BatoTextView infoText, AppCompatImageView infoBadge,
         BatoTextView actionText, BatoTextView actionSubtext,
         AppCompatImageView actionIcon, BatoTextView actionLabel,
         AppCompatImageView rowIcon, AppCompatImageView rowIconAlt,
         BatoTextView rowText, BatoTextView rowSubtext,
         BatoTextView rowDetail, AppCompatImageView extraIcon,
         BatoTextView extraText, BatoTextView extraSubtext,
         AppCompatImageView extraBadge, BatoTextView extraLabel,
         BatoTextView extraLabelAlt, AppCompatImageView footerIcon,
         BatoTextView footerLabel, FrameLayout contentFrame,
         BatoTextView contentText, AppCompatImageView contentIcon,
         BatoTextView contentLabel) {
        // The base class receives the root view and the slot count before any view field is
        // assigned.
        super(bindingComponent, root, localFieldCount);
        // Each view argument is stored as it is; nothing here casts or checks it, so whatever the
        // subclass passes, null included, is what the field holds.
        this.headerText = headerText;
        this.headerIcon = headerIcon;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.detailIcon = detailIcon;
        this.footerText = footerText;
        this.avatarView = avatarView;
        this.menuButton = menuButton;
        this.badgeText = badgeText;
        this.badgeIcon = badgeIcon;
        this.statusText = statusText;
        this.infoLayout = infoLayout;
        this.infoIcon = infoIcon;
        this.infoText = infoText;
        this.infoBadge = infoBadge;
        this.actionText = actionText;
        this.actionSubtext = actionSubtext;
        this.actionIcon = actionIcon;
        this.actionLabel = actionLabel;
        this.rowIcon = rowIcon;
        this.rowIconAlt = rowIconAlt;
        this.rowText = rowText;
        this.rowSubtext = rowSubtext;
        this.rowDetail = rowDetail;
        this.extraIcon = extraIcon;
        this.extraText = extraText;
        this.extraSubtext = extraSubtext;
        this.extraBadge = extraBadge;
        this.extraLabel = extraLabel;
        this.extraLabelAlt = extraLabelAlt;
        this.footerIcon = footerIcon;
        this.footerLabel = footerLabel;
        this.contentFrame = contentFrame;
        this.contentText = contentText;
        this.contentIcon = contentIcon;
        this.contentLabel = contentLabel;
    }

    /**
     * Implemented by the concrete binding, which decides how a new ProfileModel reaches the views.
     */
    public abstract void setSettings(ProfileModel settings);

    /**
     * Implemented by the concrete binding, which decides how a new GroupInfoClickHandler is stored
     * and used.
     */
    public abstract void setProfile(GroupInfoClickHandler profile);

}

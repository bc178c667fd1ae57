/*
 * Abstract ViewDataBinding base holding fifteen view references, each assigned once in the
 * constructor, plus ProfileModel and MessageItem fields that subclasses fill through the abstract
 * setChatRoom and setItem.
 */
package garteto.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.ui.BatoTextView;
import im.bato.common.ui.ProportionalImageView;
import garteto.settings.MessageItem;
import garteto.model.ProfileModel;

public abstract class MessageItemBinding2 extends ViewDataBinding {

    public final AppCompatImageView avatarView;
    public final BatoTextView nameText;
    public final ProportionalImageView imageView;
    public final BatoTextView timeText;
    public final AppCompatImageView statusIcon;
    public final BatoTextView contentText;
    public final AppCompatImageView menuButton;
    public final BatoTextView subtitleText;
    public final AppCompatImageView actionIcon;
    public final BatoTextView footerText;
    public final BatoTextView extraText;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final FrameLayout container;
    public final AppCompatImageView trailingIcon;
    /**
     * Protected so subclass setters can store the values; nothing in this class reads them.
     */
    protected ProfileModel chatRoom;
    protected MessageItem item;

    /**
     * Arguments after the int are assigned purely by position. The AppCompatImageView named
     * imageView goes to avatarView, while the ProportionalImageView goes to the field imageView,
     * so a caller must pass views in exactly this order. The int named root is the local
     * observable field count given to ViewDataBinding.
     */
    protected MessageItemBinding2(Object localFieldId, View object, int root, AppCompatImageView imageView, BatoTextView val, ProportionalImageView proportionalImageView, BatoTextView val1, AppCompatImageView imageView1, BatoTextView val2, AppCompatImageView imageView2, BatoTextView val3, AppCompatImageView imageView3, BatoTextView val4, BatoTextView val5, AppCompatImageView imageView4, AppCompatImageView imageView5, FrameLayout FrameLayout, AppCompatImageView imageView6) {
        super(localFieldId, object, root);
        this.avatarView = imageView;
        this.nameText = val;
        this.imageView = proportionalImageView;
        this.timeText = val1;
        this.statusIcon = imageView1;
        this.contentText = val2;
        this.menuButton = imageView2;
        this.subtitleText = val3;
        this.actionIcon = imageView3;
        this.footerText = val4;
        this.extraText = val5;
        this.leftIcon = imageView4;
        this.rightIcon = imageView5;
        this.container = FrameLayout;
        this.trailingIcon = imageView6;
    }

    public abstract void setChatRoom(ProfileModel View);

    public abstract void setItem(MessageItem View);
}

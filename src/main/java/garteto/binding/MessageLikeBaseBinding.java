/*
 * Abstract base holding the like and dislike image views handed in by a subclass constructor, plus
 * the message and liked flag stored by the two abstract setters. MessageLikeStatusBinding reads
 * both fields in executeBindings to tint the buttons, fill the counters and set container
 * visibility.
 */
package garteto.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import garteto.model3.Message;

abstract public class MessageLikeBaseBinding extends ViewDataBinding {

    public final AppCompatImageView likeButton;
    public final AppCompatImageView dislikeButton;
    protected Message likeStatus;
    protected boolean isLiked;

    protected MessageLikeBaseBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final AppCompatImageView likeButton, final AppCompatImageView dislikeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeButton = likeButton;
        this.dislikeButton = dislikeButton;
    }

    abstract public void setLikeStatus(Message likeStatus);

    abstract public void setLiked(boolean liked);
}

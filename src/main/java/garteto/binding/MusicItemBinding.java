/*
 * Declares the views of a music item row (container, cover image, title, artist and play button)
 * and the three values bound into them: a PlayerListener for clicks, a playing flag and a
 * MessageState item. A subclass maps the inflated views into these fields and implements the
 * setters, each of which stores its value and schedules a rebind.
 */
package garteto.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import im.bato.common.PlayerListener;
import im.bato.common.ui.BatoTextView;
import garteto.messages.MessageState;

public abstract class MusicItemBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final ImageView coverImage;
    public final BatoTextView artistView;
    public final AppCompatImageView playButton;
    public final BatoTextView titleView;
    protected PlayerListener mHandler;
    protected boolean mIsPlaying;
    protected MessageState mMusicPlayerItem;

    protected MusicItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverImage, AppCompatImageView playButton, RelativeLayout container, BatoTextView titleView, BatoTextView artistView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.playButton = playButton;
        this.container = container;
        this.titleView = titleView;
        this.artistView = artistView;
    }

    public abstract void setHandler(PlayerListener playerListener);

    public abstract void setMusicPlayerItem(MessageState musicPlayerItem);

    public abstract void setPlaying(boolean z);
}

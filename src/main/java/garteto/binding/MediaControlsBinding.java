package garteto.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import im.bato.common.ui.BatoTextView;
import im.bato.media.MediaGalleryCallback;

/**
 * An abstract data-binding class for the media gallery controls.
 */
public abstract class MediaControlsBinding extends ViewDataBinding {
    public final AppCompatImageButton nextButton;
    public final AppCompatImageButton playButton;
    public final AppCompatImageButton previousButton;
    public final PlayerView playerView;
    public final BatoTextView imageCountText;
    public final Toolbar toolbar;

    /**
     * The subclass reads this when a button is clicked, not while binding. It may be null, and
     * then clicks do nothing.
     */
    protected MediaGalleryCallback mediaItem;

    /**
     * The argument order differs from the field order. The subclass passes binding slots 1, 6, 2,
     * 3, 5 and 4 in this order, so both lists must change together.
     */
    protected MediaControlsBinding(Object component, View view, int index,
                                   AppCompatImageButton previousButton,
                                   BatoTextView imageCountText,
                                   AppCompatImageButton nextButton,
                                   AppCompatImageButton playButton,
                                   Toolbar toolbar,
                                   PlayerView playerView) {
        super(component, view, index);

        this.previousButton = previousButton;
        this.imageCountText = imageCountText;
        this.nextButton = nextButton;
        this.playButton = playButton;
        this.toolbar = toolbar;
        this.playerView = playerView;
    }

    /**
     * Sets a reference to {@link MediaGalleryCallback} class which receives the clicks on the
     * control buttons. {@code null} value is allowed.
     *
     * @param mediaItem an instance of {@link MediaGalleryCallback} or {@code null}
     */
    public abstract void setMediaItem(MediaGalleryCallback mediaItem);
}

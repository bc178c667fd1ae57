/*
 * Holds the music player sheet's views as public final fields, each filled once by the protected
 * constructor from the views a concrete subclass passes in after inflating the layout. Callers
 * read the fields directly to update text, the seek bar, the progress bar and the button icons.
 * Field names differ from the layout ids, as the per-field comments record, so a lookup by id must
 * use the layout name. The constructor needs no call order beyond Java's own: the super call, then
 * every field assignment.
 */
package garteto.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.bato.common.ui.BatoTextView;

/**
 * Base for the music player sheet (music_player_fragment). It only holds the 19 views that have
 * ids; the layout declares no variables, so there are no setters.
 */
public abstract class MusicPlayerBinding2 extends ViewDataBinding {

    @NonNull
    public final RelativeLayout controlContainer;
    @NonNull
    public final LinearLayout innerControlContainer;
    @NonNull
    public final RelativeLayout metaDataContainer;
    /**
     * The more_menu icon.
     */
    @NonNull
    public final AppCompatImageView moreButton;
    /**
     * The music_art_image view.
     */
    @NonNull
    public final CircleImageView albumArt;
    /**
     * The music_current_position text.
     */
    @NonNull
    public final BatoTextView elapsedTimeText;
    /**
     * The music_duration text.
     */
    @NonNull
    public final BatoTextView totalTimeText;
    @NonNull
    public final RelativeLayout musicPlayerHeader;
    @NonNull
    public final RecyclerView musicPlayerList;
    /**
     * The music_player_seek_bar view.
     */
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final AppCompatImageView nextButton;
    @NonNull
    public final AppCompatImageView orderButton;
    /**
     * The play_button icon, switched between play and pause.
     */
    @NonNull
    public final AppCompatImageView playPauseButton;
    @NonNull
    public final ProgressBar playProgress;
    @NonNull
    public final AppCompatImageView prevButton;
    @NonNull
    public final RelativeLayout progressContainer;
    @NonNull
    public final AppCompatImageView repeatButton;
    /**
     * The singer text.
     */
    @NonNull
    public final BatoTextView artistText;
    /**
     * The song text.
     */
    @NonNull
    public final BatoTextView titleText;

    /**
     * Parameters follow the field order one for one. A subclass must pass the views in exactly
     * this order, because neighbouring parameters of the same type, such as the six
     * AppCompatImageView buttons, would be swapped silently if mixed up.
     */
    protected MusicPlayerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout controlContainer
        , LinearLayout innerControlContainer
        , RelativeLayout metaDataContainer
        , AppCompatImageView moreButton
        , CircleImageView albumArt
        , BatoTextView elapsedTimeText
        , BatoTextView totalTimeText
        , RelativeLayout musicPlayerHeader
        , RecyclerView musicPlayerList
        , AppCompatSeekBar seekBar
        , AppCompatImageView nextButton
        , AppCompatImageView orderButton
        , AppCompatImageView playPauseButton
        , ProgressBar playProgress
        , AppCompatImageView prevButton
        , RelativeLayout progressContainer
        , AppCompatImageView repeatButton
        , BatoTextView artistText
        , BatoTextView titleText) {
        // The binding component, root view and local field count go unchanged to ViewDataBinding,
        // which keeps them for its own binding work.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final, so it must be assigned exactly once here. @NonNull is not checked
        // at run time, so a null passed in is stored as it is.
        this.controlContainer = controlContainer;
        this.innerControlContainer = innerControlContainer;
        this.metaDataContainer = metaDataContainer;
        this.moreButton = moreButton;
        this.albumArt = albumArt;
        this.elapsedTimeText = elapsedTimeText;
        this.totalTimeText = totalTimeText;
        this.musicPlayerHeader = musicPlayerHeader;
        this.musicPlayerList = musicPlayerList;
        this.seekBar = seekBar;
        this.nextButton = nextButton;
        this.orderButton = orderButton;
        this.playPauseButton = playPauseButton;
        this.playProgress = playProgress;
        this.prevButton = prevButton;
        this.progressContainer = progressContainer;
        this.repeatButton = repeatButton;
        this.artistText = artistText;
        this.titleText = titleText;
    }
}

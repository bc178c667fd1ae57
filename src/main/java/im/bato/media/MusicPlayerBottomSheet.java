/*
 * Shows a bottom-sheet music player for the view model's last message. It reads the title, artist
 * and embedded art from the local file, loading the file first when it is absent, and drives the
 * play/pause, repeat and seek controls. The view model holds the shared state: getPageCount
 * selects the play state, getCurrentPage the repeat mode and getTimestamp the position. While the
 * sheet is registered, EventBus events redraw it: CountedRecord refreshes the whole playback
 * state, EmptyGroupRecord the repeat button and UserRole the position.
 */
package im.bato.media;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import im.bato.R;
import im.bato.common.BaseBottomSheetDialog;
import im.bato.common.BaseFragment;
import im.bato.common.BaseViewModel;
import im.bato.conversation.loader.ConversationLoadListener;

import java.io.File;

import garteto.binding.MusicPlayerBinding2;
import garteto.format.DateUtils;
import garteto.format.ImageLoader;
import garteto.format.MediaMetadataUtils;
import garteto.format.StringUtils;
import garteto.model3.Message;
import garteto.grouprecord.CountedRecord;
import garteto.grouprecord.EmptyGroupRecord;
import garteto.grouprecord.UserRole;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MusicPlayerBottomSheet<VM extends BaseViewModel> extends BaseBottomSheetDialog<MusicPlayerBinding2, VM> {
    private static final Logger LOGGER = LoggerFactory.getLogger(MusicPlayerBottomSheet.class);

    BaseFragment host;
    // true while the user drags the seek bar, so progress events don't move it
    private final boolean[] isSeeking = {false};
    /**
     * Id of the media currently bound. refreshPlaybackState compares it with getLastMessageId so
     * metadata is re-read only when the track changes; it stays null while no id is available.
     */
    private Long currentMediaId;

    public MusicPlayerBottomSheet(BaseFragment host, androidx.databinding.DataBindingComponent databindingComponent, VM viewModel) {
        super(host, databindingComponent, viewModel);
        this.host = host;
        // Binds the current media and playback state before any listeners are wired, so the sheet
        // opens showing the right track.
        refreshPlaybackState();
        registerForContextMenu(bindingHolder.get().moreButton);
        registerForContextMenu(bindingHolder.get().repeatButton);
        // Registered here as well as in onAttachedToWindow; the isRegistered check there keeps the
        // instance from being registered twice.
        EventBus.getDefault().register(this);
        bindingHolder.get().moreButton.setOnClickListener(view -> showMoreMenu(host, view));
        bindingHolder.get().orderButton.setOnClickListener(view -> showOrderMenu(host, view));
        updateRepeatButton();
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach the sheet has missed every event, so it registers again and redraws the
        // playback and repeat state. On the first attach the constructor has already registered,
        // and nothing is redone.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            refreshPlaybackState();
            updateRepeatButton();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private static boolean onMoreMenuItemSelected(MenuItem item) {
        return true;
    }

    private static boolean onOrderMenuItemSelected(MenuItem item) {
        return true;
    }

    private void showMoreMenu(BaseFragment host, View v) {
        PopupMenu menu = new PopupMenu(
                host.getContext(),
                bindingHolder.get().moreButton);
        menu.getMenuInflater().inflate(R.menu.music_player_more_menu, menu.getMenu());
        menu.setOnMenuItemClickListener(MusicPlayerBottomSheet::onMoreMenuItemSelected);
        // Each item's title goes through applyDefaultSpans before the menu is shown; the order
        // menu below does the same.
        for (int i = 0, l = menu.getMenu().size(); i < l; i++) {
            MenuItem item = menu.getMenu().getItem(i);
            item.setTitle(StringUtils.applyDefaultSpans(item.getTitle()));
        }
        menu.show();
    }
    private void showOrderMenu(BaseFragment host, View v) {
        PopupMenu menu = new PopupMenu(
                host.getContext(),
                bindingHolder.get().orderButton);
        menu.getMenuInflater().inflate(R.menu.music_player_order_menu, menu.getMenu());
        menu.setOnMenuItemClickListener(MusicPlayerBottomSheet::onOrderMenuItemSelected);
        for (int i = 0, l = menu.getMenu().size(); i < l; i++) {
            menu.getMenu().getItem(i).setTitle(StringUtils.applyDefaultSpans(menu.getMenu().getItem(i).getTitle()));
        }
        menu.show();
    }
    /**
     * Repeat mode 0 shows the repeat-all icon tinted black, and any other value shows the
     * repeat-one icon in the primary color. The click listener is set again on every call.
     */
    private void updateRepeatButton() {
        if(viewModel.getCurrentPage()== 0)
        {
            bindingHolder.get().repeatButton.setImageResource(R.drawable.exo_controls_repeat_all);
            bindingHolder.get().repeatButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.MULTIPLY);
        }
        else {
            bindingHolder.get().repeatButton.setImageResource(R.drawable.exo_controls_repeat_one);
            bindingHolder.get().repeatButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }
        bindingHolder.get().repeatButton.setOnClickListener(this::onRepeatClicked);
    }
    // toggles the repeat mode between 0 (repeat all) and 1 (repeat one)
    private void onRepeatClicked(View v) {
        // The icon is not redrawn here; it changes when an EmptyGroupRecord event arrives or the
        // sheet is reattached. A value other than 0 or 1 is left unchanged.
        if(viewModel.getCurrentPage()== 0)
        {
            viewModel.setCurrentPage(1);
        }
        else if(viewModel.getCurrentPage()== 1){
            viewModel.setCurrentPage(0);
        }
    }

    private void bindCurrentMedia() {
        // The id is stored before the null check, so a null id leaves currentMediaId null and the
        // next refreshPlaybackState tries again.
        currentMediaId = viewModel.getLastMessageId();
        if (currentMediaId == null) return;
        Message message = viewModel.loadAvatar(currentMediaId);
        File file= viewModel.getAvatarFile(message);
        bindMediaInfo(message, file);
    }

    private void bindMediaInfo(Message message, File file) {
        // A null or missing file starts a load of message.fileId. On success this method runs
        // again with the loaded file; if that file is still missing it is only logged.
        if (file == null || !file.exists()) {
            viewModel.loadFile(message.fileId, new ConversationLoadListener() {
                @Override
                public void onFileLoaded(File file) {
                    if (file == null || !file.exists()) {
                        LOGGER.error("loaded file is missing in music player bottom sheet");
                        return;
                    }
                    bindMediaInfo(message, file);
                }

                @Override
                public void onLoadProgress(int progress) {

                }

                @Override
                public void onLoadComplete() {
                    // Here onLoadComplete is handled as the failure path and only logs, so the
                    // sheet keeps whatever text it already showed.
                    LOGGER.error("request execution failed in get or download in music player bottom sheet");
                }
            });
        } else {
            String title = MediaMetadataUtils.extractTitle(file.getAbsolutePath());
            String artist = MediaMetadataUtils.extractArtist(file.getAbsolutePath());
            Bitmap albumArt = MediaMetadataUtils.extractEmbeddedArt(file.getAbsolutePath());
            // When the metadata has no title, the message's file name is shown instead; a missing
            // artist hides the artist line altogether.
            if(StringUtils.isEmpty2(title)){
                bindingHolder.get().titleText.setText(message.fileName);
            }else {
                bindingHolder.get().titleText.setText(title);
            }
            if(StringUtils.isEmpty2(artist)){
                bindingHolder.get().artistText.setVisibility(View.GONE);
            }else {
                bindingHolder.get().artistText.setVisibility(View.VISIBLE);
                bindingHolder.get().artistText.setText(artist);
            }
            // message.duration is the track length for both the seek bar maximum and the total time.
            // It must be in the same unit as getTimestamp, or the thumb and the times disagree.
            bindingHolder.get().seekBar.setMax(message.duration);
            bindingHolder.get().totalTimeText.setText(DateUtils.formatDuration(message.duration));
            // Album art comes from the picture embedded in the file, not from the message.
            ImageLoader.loadImage(bindingHolder.get().albumArt, albumArt, R.drawable.ic_app_icon);
            bindingHolder.get().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    LOGGER.debug("progress changed to: {}", progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // While this flag is set, UserRole events leave the seek bar alone, so the
                    // thumb does not jump under the user's finger.
                    isSeeking[0] = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isSeeking[0] = false;
                    // The position is sent only once, on release. For example, dragging to 42000
                    // and letting go calls setTimestamp(42000); the progress values in between are
                    // only logged.
                    viewModel.setTimestamp((long) seekBar.getProgress());
                }
            });
            // The play/pause listener is set only on this branch, once a local file exists.
            bindingHolder.get().playPauseButton.setOnClickListener(this::onPlayPauseClicked);
        }
    }

    private void onPlayPauseClicked(View v) {
        // State 3 is the one that refreshPlaybackState shows with the pause icon. A click in that
        // state calls loadConversation; a click in any other state calls resetConversation.
        if (viewModel.getPageCount() == 3) {
            viewModel.loadConversation();
        } else {
            viewModel.resetConversation();
        }
    }


    private void refreshPlaybackState() {
        // Metadata is re-read only when no media is bound or the last message id has changed;
        // otherwise only the controls are refreshed.
        if (currentMediaId == null || !currentMediaId.equals(viewModel.getLastMessageId())) {
            bindCurrentMedia();
        }
        // States 0, 1 and 2 show the play icon and state 3 shows the pause icon; for any other
        // value the icon is left as it was.
        if (viewModel.getPageCount() == 0 || viewModel.getPageCount() == 1 || viewModel.getPageCount() == 2) {
            bindingHolder.get().playPauseButton.setImageResource(R.drawable.exo_icon_play);
        } else if (viewModel.getPageCount() == 3) {
            bindingHolder.get().playPauseButton.setImageResource(R.drawable.exo_icon_pause);
        }
        // States 2 and 3 show the stored position, so state 2 pairs the play icon with that
        // position. States 0 and 1 reset the bar to 0 and the elapsed text to the placeholder
        // string.
        if (viewModel.getPageCount() == 3 || viewModel.getPageCount() == 2) {
            bindingHolder.get().seekBar.setProgress((int) viewModel.getTimestamp());
            bindingHolder.get().elapsedTimeText.setText(DateUtils.formatDuration(viewModel.getTimestamp()));
        } else if (viewModel.getPageCount() == 0 || viewModel.getPageCount() == 1) {
            bindingHolder.get().seekBar.setProgress(0);
            bindingHolder.get().elapsedTimeText.setText(R.string.zz_zz);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.music_player_fragment;
    }
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(CountedRecord event) {
        refreshPlaybackState();
    }
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(EmptyGroupRecord event) {
        updateRepeatButton();
    }
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(UserRole event) {
        // Position updates are dropped while the user drags; the final position is sent by
        // onStopTrackingTouch instead.
        if(isSeeking[0]) return;
        bindingHolder.get().seekBar.setProgress((int) viewModel.getTimestamp());
        bindingHolder.get().elapsedTimeText.setText(DateUtils.formatDuration(viewModel.getTimestamp()));
    }

}

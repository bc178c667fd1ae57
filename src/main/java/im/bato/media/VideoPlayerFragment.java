/*
 * Plays the video attached to one message with ExoPlayer and offers share and save-to-gallery
 * actions for the same file. newInstance stores a profile id and message id, and onViewCreated
 * reads them back to look up the message through the view model. It then plays the local file at
 * once, or asks the view model to load it and plays it when the callback arrives. Every failure
 * path shows the same error string and leaves the screen. Two event-bus handlers close the screen
 * when the message's file key or its id for this profile is reported. The player is built in
 * onViewCreated, stopped in onPause and released in onDestroy.
 */
package im.bato.media;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;

import im.bato.R;
import im.bato.common.BaseActivationFragment;
import im.bato.conversation.loader.ConversationLoadListener;

import java.io.File;

import javax.inject.Inject;

import garteto.binding.MediaControlsBinding;
import garteto.channel.ChannelService;
import garteto.keyed.KeyHolder;
import garteto.keyed.KeyedIds;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import garteto.format.PermissionUtils;
import garteto.format.VideoStoreHelper;
import garteto.groupmember.GroupService;
import garteto.model3.Message;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayerFragment extends BaseActivationFragment<MediaControlsBinding, MediaManager> implements
    MediaPlayer.OnPreparedListener, PlayerControlView.VisibilityListener {

  /**
   * Set by VideoPlayerFragmentMembersInjector.injectMediaLoader; the field is package-private so
   * that static helper can assign it directly.
   */
  @Inject
  GroupService mediaLoader;
  /**
   * Set by VideoPlayerFragmentMembersInjector.injectFileCache through the same direct field
   * assignment.
   */
  @Inject
  ChannelService fileCache;

  /**
   * Built in onViewCreated and set back to null in onDestroy, which is why playFile and onPause
   * check it for null first.
   */
  private SimpleExoPlayer player;
  /**
   * Looked up from messageId; its fileId is the key used for loading, sharing, saving and the
   * KeyHolder event check.
   */
  private Message message;
  private String profileId;
  /**
   * Boxed so handle(KeyedIds) can pass it straight to contains; -1 means the argument was missing.
   */
  private Long messageId;

  /** Returns the required ViewModel class */
  @Override
  public Class<MediaManager> getViewModelClass() {
    return MediaManager.class;
  }

  /**
   * The two bundle keys written here must match the ones read back in onViewCreated.
   */
  public static VideoPlayerFragment newInstance(String profileId, long messageId) {
    VideoPlayerFragment fragment = new VideoPlayerFragment();
    Bundle args = new Bundle();
    args.putString("PROFILE_ID", profileId);
    args.putLong("key_message_id", messageId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.video_player_fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Bundle args = getArguments();

    // getLong falls back to -1 when the key is absent, which the next check treats as an unusable
    // argument.
    messageId = args.getLong("key_message_id", -1L);
    profileId = args.getString("PROFILE_ID");

    // Returning here happens before the player is built, so player stays null and the later null
    // checks skip it.
    if (-1L == messageId) {
      showErrorWithArgs(R.string.video_player_cannot_play_this_file);
      goBack();
      return;
    }

    message = viewModel.getMedia(messageId);
    if (message == null) {
      showErrorWithArgs(R.string.video_player_cannot_play_this_file);
      goBack();
      return;
    }

    binding.getValue().imageCountText.setVisibility(View.GONE);

    // Built only once the message is known, with the default renderers, track selector and load
    // control.
    player = new SimpleExoPlayer.Builder(getContext(), new DefaultRenderersFactory(getContext()))
        .setTrackSelector(new DefaultTrackSelector()).setLoadControl(new DefaultLoadControl()).build();

    setHostFlag(true);

    boolean canPlayFile = false;
    // The file may be null, which ends the screen, or may not exist on disk yet, which triggers a
    // load.
    File file = viewModel.getMediaFile(message);

    if (file == null) {
      showErrorWithArgs(R.string.video_player_cannot_play_this_file);
      goBack();
      return;
    }

    // A file already on disk is prepared right away and no load request is made.
    if (file != null && file.exists()) {
      playFile(file);
      canPlayFile = true;
    }

    // Otherwise the view model loads the file by fileId, and playback starts from the callback
    // instead.
    if (!canPlayFile) {
      viewModel.loadFile(message.fileId,
          new ConversationLoadListener() {
            @Override
            public void onLoadProgress(final int progress) {
            }

            @Override
            public void onFileLoaded(final File file) {
              // Posted to the main-thread executor so that handleFile, and with it playFile and
              // the player calls, run there.
              appManager.getMainThread().execute(() -> handleFile(file));
            }

            private void handleFile(File file) {
              if (file != null) {
                playFile(file);
              } else {
                // Leaving the screen is posted to the main thread, while the error is shown
                // directly from the current thread.
                appManager.getMainThread().execute(this::exitOnFailure);
                showErrorWithArgs(R.string.video_player_cannot_play_this_file);
              }
            }

            private void exitOnFailure() {
              goBack();
            }

            @Override
            public void onLoadComplete() {
              // This callback only logs; it neither shows an error nor closes the screen.
              LOG.error(
                  "get or download request execution failed in video player activity");
            }
          }
      );
    }

    // The call two steps later replaces this listener, so controller visibility changes reach
    // ignoreVisibility instead of onVisibilityChange.
    binding.getValue().playerView.setControllerVisibilityListener(this);
    binding.getValue().playerView.requestFocus();
    binding.getValue().playerView.setPlayer(player);
    binding.getValue().playerView
        .setControllerVisibilityListener(VideoPlayerFragment::ignoreVisibility);

    player.addListener(new Player.EventListener() {
      @Override
      public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        LOG.debug("onTimelineChanged");
      }

      @Override
      public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        LOG.debug("onTracksChanged");
      }

      @Override
      public void onLoadingChanged(boolean isLoading) {
        LOG.debug("onLoadingChanged");
      }

      @Override
      public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Reaching the ready state clears the progress indicator.
        if (playbackState == Player.STATE_READY) {
          hideProgress();
        } else if (playbackState == 7) {
          // non-standard state treated as a playback failure
          hideProgress();
          showErrorWithArgs(R.string.video_player_cannot_play_this_file);
          goBack();
        }
      }

      @Override
      public void onRepeatModeChanged(int repeatMode) {
        LOG.debug("onRepeatModeChanged");
      }

      @Override
      public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        LOG.debug("onShuffleModeEnabledChanged");
      }

      // Any playback error hides progress, shows the shared error string and leaves the screen.
      @Override
      public void onPlayerError(ExoPlaybackException error) {
        hideProgress();
        showErrorWithArgs(R.string.video_player_cannot_play_this_file);
        goBack();
      }

      @Override
      public void onPositionDiscontinuity(int reason) {
        LOG.debug("onPositionDiscontinuity");
      }

      @Override
      public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        LOG.debug("onPlaybackParametersChanged");
      }

      @Override
      public void onSeekProcessed() {
        LOG.debug("onSeekProcessed");
      }
    });

    // When a local file was found, the player has already been prepared; either way, playback
    // starts as soon as it reaches the ready state.
    player.setPlayWhenReady(true);

    // The gallery callback ties the empty, share and save actions of the bound layout to this
    // fragment.
    binding.getValue()
        .setMediaItem(new MediaGalleryCallback() {
          @Override
          public void onGalleryEmpty() {
            goBack();
          }

          @Override
          public void onShareRequested() {
            shareVideo();
          }

          @Override
          public void onSaveRequested() {
            saveToGallery();
          }
        });
  }

  /**
   * Opens the file before building the source. If opening throws, the error is logged and shown,
   * nothing is prepared and the screen is left.
   */
  private void playFile(File file) {
    // Guards against calls that arrive after onDestroy released the player, such as a late load
    // callback.
    if (player == null) {
      return;
    }
    try {
      DataSpec dataSpec = new DataSpec(Uri.fromFile(file));

      final FileDataSource dataSource = new FileDataSource();

      // Opening and closing once checks that the file can be read; an unreadable file throws into
      // the catch below before anything is prepared.
      dataSource.open(dataSpec);
      dataSource.close();

      // The factory hands out the one data source created above, never a new one per
      // request.
      ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(
          () -> dataSource);

      factory.setExtractorsFactory(new DefaultExtractorsFactory());

      // Uses the same file URI as the DataSpec, so the source reads exactly the file that was just
      // checked.
      ProgressiveMediaSource mediaSource = factory.createMediaSource(dataSpec.uri);

      // Resets the playback position but keeps the player's other state when the new source is
      // prepared.
      player.prepare(mediaSource, true, false);
    } catch (FileDataSource.FileDataSourceException e) {
      LOG.error("error playing video in videoPlayer activity", e);
      showErrorWithArgs(R.string.video_player_cannot_play_this_file);
      goBack();
    }
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    // Hides progress when a platform MediaPlayer reports it is prepared; the ExoPlayer listener
    // does the same on STATE_READY.
    hideProgress();
  }

  @Override
  public void onVisibilityChange(int visibility) {
    LOG.debug("onVisibilityChange");
  }

  @Override
  public void onPause() {
    super.onPause();
    if (player != null) {
      // Stopping keeps the player instance, and onDestroy still releases it later.
      player.stop();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (player != null) {
      player.release();
    }
    // Cleared after release so any later call to playFile or onPause skips the player.
    player = null;
  }

  private static void ignoreVisibility(int visibility) {
    // ignored
  }

  /**
   * Requests the file again through the view model and shares whatever the callback delivers.
   */
  private void shareVideo() {
    viewModel.loadFile(message.fileId,
        new ConversationLoadListener() {
          @Override
          public void onLoadProgress(final int progress) {
          }

          @Override
          public void onFileLoaded(final File file) {
            // A failed load ends the share quietly, with no message shown.
            if (file == null) {
              return;
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            Uri uri;
            // From Android N on, a content URI from the app's FileProvider with a read grant
            // replaces the raw file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              uri = FileProvider.getUriForFile(getContext(),
                  "im.bato.provider", file);
              shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
              uri = Uri.fromFile(file);
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent,
                getString(R.string.share_title)));
          }

          @Override
          public void onLoadComplete() {
            LOG.error("share request execution failed in video player activity");
          }
        }
    );
  }

  /**
   * Requests the file again through the view model and copies it to the gallery once it arrives.
   */
  private void saveToGallery() {
    viewModel.loadFile(message.fileId,
        new ConversationLoadListener() {
          @Override
          public void onLoadProgress(final int progress) {
          }

          @Override
          public void onFileLoaded(final File file) {
            if (file == null) {
              showErrorWithArgs(R.string.media_save_faced_error);
              return;
            }
            // Without write-storage permission, the save stops here and no message is shown.
            if (!PermissionUtils
                .checkWriteStoragePermission(getHostActivity())) {
              return;
            }
            try {
              // A true result shows the success message; a false result or any thrown exception
              // shows the save error.
              if (VideoStoreHelper.saveVideoToGallery(getContext(),
                  getHostActivity().getContentResolver(), file)) {
                showMessageWithArgs(R.string.media_saved_in_gallery);
              } else {
                showErrorWithArgs(R.string.media_save_faced_error);
              }
            } catch (Exception e) {
              showErrorWithArgs(R.string.media_save_faced_error);
              LOG.error("error playing video", e);
            }
          }

          @Override
          public void onLoadComplete() {
            LOG.error("save request execution failed in video player activity");
          }
        }
    );
  }

  /**
   * Delivered on the main thread in posting order; the screen closes when the reported key equals
   * this message's fileId.
   */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void handle(KeyHolder holder) {
    if (holder.getKey().equals(message.fileId)) {
      showErrorWithArgs(R.string.the_message_has_been_deleted);
      goBack();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void handle(KeyedIds holder) {
    // Events for other profiles are ignored; for example, with profile "p" and messageId 9, an
    // event keyed "p" holding ids [5, 9] closes the screen.
    if (!holder.getKey().equals(profileId)) {
      return;
    }
    if (holder.getIds().contains(messageId)) {
      showErrorWithArgs(R.string.the_message_has_been_deleted);
      goBack();
    }
  }
}

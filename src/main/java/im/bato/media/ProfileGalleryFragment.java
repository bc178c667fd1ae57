/*
 * Shows a profile's avatars in a swipeable, zoomable gallery and lets the user share, delete or
 * save the avatar on screen. newInstance puts the profile id into the arguments, and onViewCreated
 * hands it to the AvatarViewModel. Each LiveData update rebuilds the gallery with one lazy loader
 * per avatar, which fetches the file through loadFile. The actions find the avatar by the
 * gallery's current item index in getAvatarModels, so that list and the gallery pages must stay in
 * the same order.
 */
package im.bato.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import im.bato.R;
import im.bato.common.ActionListener;
import im.bato.common.BaseActivationFragment;
import im.bato.common.model.AvatarModel;
import im.bato.conversation.loader.ConversationLoadListener;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import garteto.model.ProfileModel;
import garteto.avatar.AvatarAddedEvent;
import garteto.avatar.AvatarDeletedEvent;
import garteto.binding.MediaGalleryBindingBase;
import garteto.format.CollectionUtils;
import garteto.format.ImageLoader;
import garteto.format.MediaStoreUtils;
import garteto.format.PermissionUtils;
import com.veinhorn.scrollgalleryview.loader.MediaLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileGalleryFragment extends BaseActivationFragment<MediaGalleryBindingBase, AvatarViewModel> {

    public static ProfileGalleryFragment newInstance(String profileId) {
        ProfileGalleryFragment fragment = new ProfileGalleryFragment();
        Bundle args = new Bundle();
        // onViewCreated reads the id back under the same key.
        args.putString("PROFILE_ID", profileId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Class<AvatarViewModel> getViewModelClass() {
        return AvatarViewModel.class;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        binding.get().setViewModel(viewModel);


        // The thumbnail size works out to 150, although thumbnails are hidden.
        binding.get().galleryView
                .setThumbnailSize(300 / 2)
                .withHiddenThumbnails(true)
                .setZoom(true)
                .addOnImageClickListener(ProfileGalleryFragment::onPageSelected)
                .setFragmentManager(getChildFragmentManager());

        // The media-control callbacks drive the avatar actions: previous goes back, next shares
        // the current avatar, play asks to delete it and pause saves it to the device gallery.
        binding.get().setHandler(new MediaControlsListener() {
            @Override
            public void onPreviousTrack() {
               goBack();
            }

            @Override
            public void onNextTrack() {
                enableToolbarScroll();
            }

            @Override
            public void onPlayRequested() {
                confirmDeleteAvatar();
            }

            @Override
            public void onPauseRequested() {
               shouldUseCrop();
            }

        });
        binding.get().galleryView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
              @Override
              public void onPageScrolled(int state, float fraction, int offset) {
                  LOG.debug("onPageScrolled");
              }
              @Override
              public void onPageSelected(int position) {
                  // Pages are 1-based in the view model while gallery positions are 0-based, so
                  // position 0 is stored as page 1.
                  viewModel.setCurrentPage(position + 1);
              }
              @Override
              public void onPageScrollStateChanged(int state) {
                  LOG.debug("onPageScrollStateChanged");
              }
          });

        viewModel.getAvatarLiveData()
                .observe(getViewLifecycleOwner(), this::onGalleryLoaded);
        // getArguments is null for a fragment that was not built by newInstance, and then this
        // call throws.
        viewModel.setProfileId(getArguments().getString("PROFILE_ID"));
    }

    /**
     * Each emission rebuilds the whole gallery and jumps back to the first avatar, keeping page 1
     * and item 0 in step.
     */
    private void onGalleryLoaded(ProfileModel profile) {
        hideContentLayout();
        viewModel.setCurrentPage(1);
        binding.get().galleryView.setCurrentItem(0);

    }

    /**
     * Clears the gallery and adds one entry per avatar in list order. Nothing is fetched here:
     * each loader calls loadAvatarImage only when the gallery asks for the full image (avatarId)
     * or the thumbnail (thumbnailId).
     */
    private void hideContentLayout() {
        binding.get().galleryView.clearGallery();
        List<com.veinhorn.scrollgalleryview.MediaInfo> imageSources = new LinkedList<>();
        for (AvatarModel avatar : viewModel.getAvatarModels()) {
            final MediaLoader source = new MediaLoader() {
                @Override
                public void loadMedia(Context context, ImageView imageView, SuccessCallback callback) {
                    loadAvatarImage(avatar.avatarId, imageView, callback);
                }

                @Override
                public void loadThumbnail(Context context, ImageView imageView, SuccessCallback callback) {
                    loadAvatarImage(avatar.thumbnailId, imageView, callback);
                }
            };
            imageSources.add(com.veinhorn.scrollgalleryview.MediaInfo.mediaLoader(source));
        }
        binding.get().galleryView.addMedia(imageSources);
    }

    /**
     * The loaded file is applied on the main thread, where Android requires view changes, and the
     * gallery's callback is told of success only after the image is set. On onLoadComplete it only
     * logs, so the callback is never called for that image.
     */
    private void loadAvatarImage(String avatarId, ImageView imageView, MediaLoader.SuccessCallback callback) {
        viewModel.loadFile(avatarId, new ConversationLoadListener() {
            @Override
            public void onFileLoaded(File file) {
                appManager.getMainThread().execute(() -> applyImage(imageView, file, callback));
            }

            @Override
            public void onLoadProgress(int progress) {

            }
            private void applyImage(ImageView imageView, File file, MediaLoader.SuccessCallback callback) {
                ImageLoader.loadImage(imageView, file, R.drawable.rounded_rectangle_chat_up);
                callback.onSuccess();
            }

            @Override
            public void onLoadComplete() {
                LOG.error("error loading avatar");
            }
        });
    }

    /**
     * Shares the avatar on screen: it loads the file and sends it as image/jpeg through a chooser,
     * and does nothing if the file is null.
     */
    private void enableToolbarScroll() {
        AvatarModel avatar = viewModel.getAvatarModels().get(binding.get().galleryView.getCurrentItem());
        viewModel.loadFile(avatar.avatarId, new ConversationLoadListener() {
            @Override
            public void onFileLoaded(File file) {
                if (file == null) {
                    return;
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/jpeg");
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(
                            getContext(),
                            "im.bato.provider",
                            file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
            }
            @Override
            public void onLoadProgress(int progress) {

            }
            @Override
            public void onLoadComplete() {

            }
        });
    }
    /**
     * The avatar is picked when the user accepts, from the page shown at that moment; the helper's
     * reload shows the success message.
     */
    private void confirmDeleteAvatar() {
        showConfirmWithColor(getString(R.string.delete_image_dialog),
                R.color.red2,
                new ActionListener() {
                    @Override
                    public void onAccept() {
                        AvatarModel avatar = viewModel.getAvatarModels().get(binding.get().galleryView.getCurrentItem());
                        ViewHelper helper = new ViewHelper() {
                            @Override
                            protected void reload() {
                                showMessageWithArgs(R.string.request_done_successfully);
                            }
                        };
                        viewModel.deleteAvatar(avatar.avatarId, helper);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    /**
     * Saves the avatar on screen to the device gallery. A null file or an exception reports the
     * fail message, a false result from saveToGallery reports the save error, and a failed
     * write-permission check returns without any message.
     */
    private void shouldUseCrop() {
        AvatarModel avatar = viewModel.getAvatarModels().get(binding.get().galleryView.getCurrentItem());
        viewModel.loadFile(avatar.avatarId, new ConversationLoadListener() {
            @Override
            public void onFileLoaded(File file) {

                if (file== null)
                {
                    showErrorWithArgs(R.string.save_to_gallery_fail);
                    return;
                }
                if (!PermissionUtils.checkWriteStoragePermission(getHostActivity())) {
                    return;
                }
                try {
                    if (MediaStoreUtils.saveToGallery(
                            getContext(),
                            getHostActivity().getContentResolver(),
                            file)
                    ) {
                        showMessageWithArgs(R.string.media_saved_in_gallery);
                    } else {
                        showErrorWithArgs(R.string.media_save_faced_error);
                    }
                } catch (Exception e) {
                    showErrorWithArgs(R.string.save_to_gallery_fail);
                }
            }

            @Override
            public void onLoadProgress(int progress) {

            }

            @Override
            public void onLoadComplete() {
                LOG.error("get or download request execution failed in Profile Image Gallery");
            }
        });
    }
    private static void onPageSelected(int position) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.profile_gallery_fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(AvatarDeletedEvent event) {
        if (!viewModel.isOwnAvatar(event.getAvatarId()))
            return;
        // The emptiness check runs before removal. With one avatar left, removeAvatar is called;
        // only a list that is already empty leads to goBack.
        if (CollectionUtils.isEmpty(viewModel.getAvatarModels())) {
            goBack();
        } else {
            viewModel.removeAvatar(event.getAvatarId());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(AvatarAddedEvent event) {
        if (!viewModel.isOwnAvatar(event.getAvatarId()))
            return;
        viewModel.removeAvatar(event.getAvatarId());
    }
}

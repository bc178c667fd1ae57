/*
 * Shows a conversation's photos in a swipeable full-screen gallery that opens at the photo whose
 * message id is passed in. onViewCreated reads the profile id and message id from the arguments
 * and closes the screen if either fails to resolve. It then configures the gallery and fills it
 * from the user, channel or group message source, chosen by profile type. Pages are added in
 * reverse of the returned list, so every later lookup maps page p to list index size - 1 - p.
 * Share and save act on the page shown and fetch its file through the view model, and event bus
 * records close the screen or drop deleted photos.
 */
package im.bato.media;

import static garteto.format.StringUtils.isEmpty2;
import static garteto.format.StringUtils.isNotBlank;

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
import im.bato.common.BaseActivationFragment;
import im.bato.common.model.MessageType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garteto.binding.MediaGalleryBaseBinding;
import garteto.channel.ChannelService;
import garteto.keyed.KeyHolder;
import garteto.keyed.KeyedIds;
import garteto.format.ImageLoader;
import garteto.format.MediaStoreUtils;
import garteto.format.PermissionUtils;
import com.veinhorn.scrollgalleryview.loader.MediaLoader;
import garteto.groupmember.GroupService;
import garteto.model3.Message;
import garteto.model.ProfileModel;
import im.bato.conversation.loader.ConversationLoadListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds the gallery layout to a MediaManager view model; the two services below are set by
 * ChatMediaGalleryInjector, not by the base class.
 */
public class ChatMediaGalleryFragment extends BaseActivationFragment<MediaGalleryBaseBinding, MediaManager> {

    /**
     * Queried only for GROUP profiles in shouldUseCrop.
     */
    @Inject
    GroupService groupMessageRepository;
    /**
     * Queried only for CHANNEL profiles in shouldUseCrop.
     */
    @Inject
    ChannelService channelMessageRepository;
    /**
     * Id of the photo to open at; -1 when the arguments carried none.
     */
    private Long messageId;
    private String profileId;
    private ProfileModel profile;
    /**
     * Photo messages in the order the source returned them, which is the reverse of page order;
     * entries are removed as deletion records arrive.
     */
    private List<Message> galleryMessages = new ArrayList<>();
    /**
     * Denominator of the page counter, set to the number of loaded messages.
     */
    private int totalCount = 1;
    /**
     * One-based page number of the opening photo, or -1 while it has not been found in the loaded
     * list.
     */
    private int startIndex = -1;


    /**
     * Stores both ids under the same keys that onViewCreated reads back.
     */
    public static ChatMediaGalleryFragment newInstance(String profileId, long messageId) {
        ChatMediaGalleryFragment chatMediaGalleryFragment = new ChatMediaGalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PROFILE_ID", profileId);
        bundle.putLong("key_message_id", messageId);
        chatMediaGalleryFragment.setArguments(bundle);
        return chatMediaGalleryFragment;
    }

    @Override
    public Class<MediaManager> getViewModelClass() {
        return MediaManager.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // getLong returns -1 when the key is absent, which the check below treats as no message to
        // open.
        messageId = arguments.getLong("key_message_id", -1);
        profileId = arguments.getString("PROFILE_ID");

        if (-1 == messageId) {
            goBack();
            return;
        }

        // The message is only checked for existence here; the pages themselves come from the list
        // loaded in shouldUseCrop.
        profile = getEventTracker().getProfile(profileId);
        Message media = viewModel.getMedia(messageId);
        if (media == null || profile == null) {
            goBack();
            return;
        }
        // shouldUseCrop reads profile.type, so it must run after the null checks above.
        shouldUseCrop();
        binding.get().galleryView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                LOG.debug("onPageScrolled");
            }

            @Override
            public void onPageSelected(int i) {
                // Pager positions are zero-based and the counter is one-based, so page 0 shows as
                // 1.
                updateCounter(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                LOG.debug("onPageScrollStateChanged");
            }
        });
        // Share is handled by launchCamera and save by trackScreen; both act on the page currently
        // shown.
        binding.get().setMediaListener(new MediaGalleryCallback() {
            @Override
            public void onGalleryEmpty() {
                goBack();
            }

            @Override
            public void onShareRequested() {
                launchCamera();
            }

            @Override
            public void onSaveRequested() {
                trackScreen();
            }
        });
    }

    /**
     * index is one-based; with 5 loaded photos and page 2 selected, x_from_y is filled with 2 and
     * 5.
     */
    private void updateCounter(int index) {
        binding.get().imageCount.setText(getString(R.string.x_from_y, index, totalCount));
    }

    /**
     * Sets up zoom, hidden thumbnails and the child fragment manager, then loads photo messages
     * from the source matching the profile type and hands them to showMessages.
     */
    private void shouldUseCrop() {
        binding.get().galleryView
                .setThumbnailSize(150)
                .setZoom(true)
                .withHiddenThumbnails(true)
                .addOnImageClickListener(position -> onImageTapped(position))
                .setFragmentManager(getChildFragmentManager());
        // Profile types without a case add no pages: galleryMessages stays empty and the counter
        // is never set.
        switch (profile.type) {
            case BOT:
            case USER:
            case PHONE_CONTACT:
                showMessages(viewModel.listMedia(profile.id, messageId, 20, MessageType.PHOTO));
                break;
            case CHANNEL:
                showMessages(channelMessageRepository.getMessagesByType(profile.id, messageId, 20, MessageType.PHOTO));
                break;
            case GROUP:
                showMessages(groupMessageRepository.getMessagesBeforeByType(profile.id, messageId, 20, MessageType.PHOTO));
                break;
        }
    }

    /**
     * put messages in gallery
     *
     * @param messages messages that returned to gallery. the messages type are photo
     */
    private void showMessages(List<Message> messages) {
        // A null list is stored as is and nothing is added, so startIndex stays -1 and no counter
        // is shown.
        galleryMessages = messages;
        if (messages == null) {
            return;
        }
        totalCount = messages.size();
        // Walks from the end so the last element becomes page 0; each element at index i lands on
        // page size - 1 - i.
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message message = messages.get(i);
            if (message.id == this.messageId) {
                // One-based page of the opening photo: with 5 messages and the target at index 3,
                // it is added as page 1 and startIndex = 5 - 3 = 2.
                startIndex = messages.size() - i;
            }

            binding.get().galleryView
                    .addMedia(com.veinhorn.scrollgalleryview.MediaInfo
                            .mediaLoader(new MediaLoader() {
                                @Override
                                public void loadThumbnail(Context context, ImageView thumbnail, MediaLoader.SuccessCallback callback) {
                                    // Non-photo messages get no thumbnail, and the gallery is
                                    // never told of success for them.
                                    if (message.type != MessageType.PHOTO) {
                                        return;
                                    }
                                    // An existing local copy is shown directly without loading
                                    // anything.
                                    if (isNotBlank(message.localFileUrl)) {
                                        File file = new File(message.localFileUrl);
                                        if (file.exists()) {
                                            // Setting the image and signalling success are posted
                                            // to the main thread, where view updates must run.
                                            appManager.getMainThread()
                                                    .execute(() -> setThumbnail(thumbnail, file, callback));
                                            //do not try get thumbnail
                                            return;
                                        }
                                    }
                                    //only download thumbnail if body is not usable
                                    if (isNotBlank(message.fileId)) {
                                        // Only when the local copy is missing is the file loaded
                                        // by fileId; if fileId is blank too, the thumbnail stays
                                        // empty.
                                        viewModel.loadFile(message.fileId, new ConversationLoadListener() {

                                            @Override
                                            public void onFileLoaded(File file) {
                                                appManager.getMainThread()
                                                        .execute(() -> setThumbnail(thumbnail, file, callback));
                                            }

                                            private void setThumbnail(ImageView thumbnail, File file, MediaLoader.SuccessCallback callback) {
                                                ImageLoader.loadImage(thumbnail, file, R.drawable.rounded_rectangle_chat_up);
                                                callback.onSuccess();
                                            }

                                            @Override
                                            public void onLoadComplete() {
                                                // This listener treats onLoadComplete as the failure
                                                // path and only logs it.
                                                LOG.error("getOrDownload thumbnail failed in chatMediaGalleryActivity");
                                            }

                                            @Override
                                            public void onLoadProgress(int progress) {
                                            }
                                        });
                                    }
                                }

                                private void setThumbnail(ImageView thumbnail, File file, MediaLoader.SuccessCallback callback) {
                                    ImageLoader.loadImage(thumbnail, file, R.drawable.rounded_rectangle_chat_up);
                                    callback.onSuccess();
                                }

                                @Override
                                public void loadMedia(Context context, ImageView photo, MediaLoader.SuccessCallback callback) {
                                    // The full image uses fileId unless it is empty, then falls
                                    // back to thumbnailId.
                                    String sender = isEmpty2(message.fileId) ? message.thumbnailId : message.fileId;
                                    // With both ids missing the page stays empty and the callback
                                    // is not invoked.
                                    if (sender == null) {
                                        return;
                                    }
                                    viewModel.loadFile(sender, new ConversationLoadListener() {

                                        @Override
                                        public void onFileLoaded(File file) {
                                            appManager.getMainThread()
                                                    .execute(() -> setThumbnail(photo, file, callback));
                                        }

                                        private void setThumbnail(ImageView photo, File file, MediaLoader.SuccessCallback callback) {
                                            ImageLoader.loadImage(photo, file, R.drawable.rounded_rectangle_chat_up);
                                            callback.onSuccess();
                                        }

                                        @Override
                                        public void onLoadComplete() {
                                            LOG.error("request execution failed in chatMediaGalleryActivity");
                                        }

                                        @Override
                                        public void onLoadProgress(int progress) {
                                        }
                                    });
                                }
                            }));
        }
        // startIndex is above 0 only when the opening message was found in the list.
        if (startIndex > 0) {

            // The scroll runs 100 ms later from the view's message queue, while the counter is set
            // straight away.
            binding.get().galleryView.postDelayed(() -> scrollToStartIndex(), 100);
            updateCounter(startIndex);
        }
    }

    private static void onImageTapped(int position) {

    }


    private void scrollToStartIndex() {
        // Skips the scroll if the gallery view is gone by the time the delayed task runs.
        if (binding.get().galleryView == null) {
            return;
        }
        // startIndex is one-based and the pager zero-based, so startIndex 2 scrolls to item 1.
        binding.get().galleryView.setCurrentItem(startIndex - 1);
    }

    /**
     * Shares the file of the page shown as a JPEG through the system chooser.
     */
    private void launchCamera() {
        // Maps the shown page back to its list index; with 5 messages, page 0 is index 4.
        Message message = galleryMessages.get((galleryMessages.size() - 1) - binding.get().galleryView.getCurrentItem());
        viewModel.loadFile(message.fileId, new ConversationLoadListener() {
            @Override
            public void onFileLoaded(File file) {
                // A null file ends the share without any message to the user.
                if (file == null) {
                    return;
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                Uri data;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    data = FileProvider.getUriForFile(getContext(), "im.bato.provider", file);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    data = Uri.fromFile(file);
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, data);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));
            }

            @Override
            public void onLoadComplete() {
                LOG.error("request execution failed on get or download in share from chat media gallery");
            }

            @Override
            public void onLoadProgress(int progress) {
            }
        });

    }

    /**
     * MAIN_ORDERED delivers on the main thread after the poster returns; a record keyed by this
     * profile closes the gallery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyHolder record) {
        if (record.getKey().equals(profileId)) {
            goBack();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyedIds record) {
        // Records for other profiles are ignored.
        if (!record.getKey().equals(profileId)) {
            return;
        }
        // Matches are collected and removed after the loop, because removing from galleryMessages
        // while iterating it would throw ConcurrentModificationException and shift the page
        // indexes computed from it.
        List<Message> toRemove = new ArrayList<>();
        for (Message message : galleryMessages) {
            if (record.getIds().contains(message.id)) {
                // Pages are in reverse list order; removing from the highest page down keeps lower pages in place.
                binding.get().galleryView.removeMedia((galleryMessages.size() - 1) - galleryMessages.indexOf(message));
                toRemove.add(message);
            }
        }
        galleryMessages.removeAll(toRemove);
        // Deleting the last remaining photo closes the gallery.
        if (galleryMessages.isEmpty()) {
            goBack();
        }

    }

    /**
     * Saves the file of the page shown to the device gallery, reporting success or failure with a
     * message.
     */
    private void trackScreen() {
        Message message = galleryMessages.get((galleryMessages.size() - 1) - binding.get().galleryView.getCurrentItem());
        viewModel.loadFile(message.fileId, new ConversationLoadListener() {
            @Override
            public void onFileLoaded(File file) {
                // A file that could not be obtained shows the save error.
                if (file == null) {
                    showErrorWithArgs(R.string.media_save_faced_error);
                    return;
                }
                // Without write storage permission it returns without showing any message.
                if (!PermissionUtils.checkWriteStoragePermission(getHostActivity())) {
                    return;
                }
                try {
                    // A false result from saveToGallery and a thrown exception both show the same
                    // error; only the exception is logged.
                    if (MediaStoreUtils.saveToGallery(getContext(), getHostActivity().getContentResolver(), file)) {
                        showMessageWithArgs(R.string.media_saved_in_gallery);
                    } else {
                        showErrorWithArgs(R.string.media_save_faced_error);
                    }
                } catch (Exception e) {
                    showErrorWithArgs(R.string.media_save_faced_error);
                    LOG.error("error saving message file to gallery", e);
                }

            }

            @Override
            public void onLoadComplete() {
                LOG.error("request execution failed on get or download for save from chat media gallery");
            }

            @Override
            public void onLoadProgress(int progress) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_gallery_fragment;
    }

}

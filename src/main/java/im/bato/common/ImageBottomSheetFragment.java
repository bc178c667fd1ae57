/*
 * A screen with an avatar image area and a BottomSheetBehavior on the image container. Each
 * profile that arrives through the view model's avatar LiveData is bound right away. Its latest
 * avatar is then looked up and loaded on the network executor and drawn on the main thread with
 * Glide. When there is no avatar id, or the loader reports onLoadComplete, the image shows a plain
 * blue color instead. After an image is drawn, its scaled height is stored, and the next time the
 * sheet is fully expanded that height is used to lower its peek height. Profile id events from the
 * event bus arrive on the main thread and pass through updateTitle, so only the first id, or that
 * same id again, is accepted.
 */
package im.bato.common;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import im.bato.R;
import im.bato.conversation.loader.ConversationLoadListener;
import garteto.eventbus.ProfileIdEvent;
import garteto.events.ProfileLoadedEvent;
import garteto.format.AppUtils;
import garteto.format.StringUtils;
import garteto.model.ProfileModel;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ImageBottomSheetFragment<T extends ViewDataBinding, V extends ConversationViewModel> extends BaseActivationFragment<T, V> {

    // height of the last loaded image scaled to the screen width, 0 until one is loaded
    private int scrollOffset = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Screen size is read once per view creation and shared by the sheet setup and every later
        // avatar load.
        final int height = AppUtils.getScreenHeight(getContext());
        final int width = AppUtils.getScreenWidth(getContext());
        setupBottomSheet(width, height);
        // Tied to the view lifecycle, so updates stop when the view is destroyed; a value that is
        // already set is delivered as soon as the observer becomes active.
        viewModel.getAvatarLiveData().observe(getViewLifecycleOwner(), profileModel -> loadAndShow(width, profileModel));
    }


    private void loadAndShow(int width, ProfileModel profileModel) {
        // A channel or group that was left or deleted has no stored profile: its screen closes.
        if (profileModel == null) {
            return;
        }
        // The avatar load runs on the network executor alongside bindItem, which runs right away
        // on the main thread, so text can appear before the image does.
        appManager.getNetworkIO().execute(() -> loadAvatar(profileModel, width));
        bindItem(profileModel);
    }

    private void loadAvatar(final ProfileModel item, final int width) {
        // Runs on the network thread; the id comes from the session service.
        final String latestAvatarId = getEventTracker().getLatestAvatarId(item.id);
        if (StringUtils.isNotBlank(latestAvatarId)) {
            viewModel.loadData(latestAvatarId, new ConversationLoadListener() {

                @Override
                public void onFileLoaded(final File file) {
                    // Posted back to the main thread because Glide loads into a view here and
                    // onStateChanged reads scrollOffset there.
                    appManager.getMainThread().execute(() -> displayAvatar(file, width, item));
                }

                private void displayAvatar(File file, int width, ProfileModel profileModel) {
                    try {
                        Glide.with(getContext()).load(file).into(getImageView());
                        scrollOffset = AppUtils.getScaledHeight(file, width);
                    } catch (Exception error) {
                        LOG.error("error loading image {}", profileModel.id, error);
                    }
                }

                @Override
                public void onLoadProgress(int value) {
                }

                private void showPlaceholder() {
                    refreshToolbar();
                }

                @Override
                public void onLoadComplete() {
                    appManager.getMainThread().execute(() -> showPlaceholder());
                }
            });
        } else {
            // A blank avatar id goes straight to the placeholder, with no load attempted.
            appManager.getMainThread().execute(() -> refreshToolbar());
        }
    }

    /**
     * Shows a blue color resource as the placeholder image. Because BaseFragment's refreshToolbar
     * is private, this is a separate method.
     */
    private void refreshToolbar() {
        // Posted from the network thread: the screen may have closed meanwhile.
        if (getView() == null) {
            return;
        }
        getImageView().setImageResource(R.color.blue);
    }

    private void setupBottomSheet(final int width, final int height) {
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) getImageContainer().getLayoutParams();
        final BottomSheetBehavior bottomSheet = new BottomSheetBehavior();
        // Example: on a 1920 by 1080 screen, the peek height is 1920 - 540 = 1380, which leaves a
        // 540-pixel band above the sheet for the image.
        bottomSheet.setPeekHeight(height - width / 2);
        // Without this, a swipe could hide the sheet entirely.
        bottomSheet.setHideable(false);
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet1, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet1, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED && scrollOffset != 0) {
                    // Example: height 1920 with scrollOffset 810 gives max(480, 1110) = 1110; with
                    // scrollOffset 1800 it gives max(480, 120) = 480, so the peek never drops
                    // below a quarter of the screen.
                    bottomSheet.setPeekHeight(Math.max(height / 4, height - scrollOffset));
                }
            }
        });

        layoutParams.setBehavior(bottomSheet);
        // The container fills the height from applyLayoutDirection, which is the full screen
        // height unless overridden, minus the top bar height.
        layoutParams.height = applyLayoutDirection() - AppUtils.getTopBarHeight(getHostActivity());
        getImageContainer().setLayoutParams(layoutParams);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Returns the screen height by default; a subclass can override it to change the container
     * height that setupBottomSheet computes.
     */
    protected int applyLayoutDirection() {
        return AppUtils.getScreenHeight(getContext());
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it, so
     * this runs only after the posting code returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ProfileLoadedEvent action) {
        viewModel.updateTitle(action.getProfileId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ProfileIdEvent action) {
        viewModel.updateTitle(action.getProfileId());
    }

    protected abstract void bindItem(ProfileModel profileModel);

    protected abstract FrameLayout getImageContainer();

    protected abstract AppCompatImageView getImageView();
}

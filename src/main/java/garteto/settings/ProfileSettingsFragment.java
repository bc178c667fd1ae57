/*
 * Bottom-sheet screen for the current user's profile, backed by ProfileViewModel. onViewCreated
 * reloads the view model and binds a MessageItem whose taps open navigator screens, start image
 * picking or ask for exit confirmation. A picked image comes back through onFileLoaded and is
 * uploaded with an AvatarUpdateCallback. bindItem shows the profile and loads its avatar,
 * switching to the main thread before touching views. Two EventBus subscribers run on the main
 * thread in posting order and reload the view model: one on any marker event, one only when a
 * loaded profile's title matches the current user.
 */
package garteto.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import im.bato.R;
import im.bato.common.ActionListener;
import im.bato.common.DownloadCallback;
import im.bato.common.ImageBottomSheetFragment;
import im.bato.common.model.AvatarModel;

import java.io.File;
import java.util.List;

import garteto.holder2.Placeholder;
import garteto.binding.MessageItemBinding2;
import garteto.events.ProfileLoadedEvent;
import garteto.format.ImageLoader;
import garteto.data.KeyValueMarker;
import garteto.model.ProfileModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileSettingsFragment extends ImageBottomSheetFragment<MessageItemBinding2, ProfileViewModel> {

    public static ProfileSettingsFragment newInstance() {
        return new ProfileSettingsFragment();
    }

    @Override
    public Class<ProfileViewModel> getViewModelClass() {
        return ProfileViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pushes the user id into titleLiveData, which makes the view model rebuild the profile
        // form through updateProfile.
        viewModel.reload();
        binding.getValue().setItem(new MessageItem() {
            @Override
            public void onHeaderClicked() {
                // With a null or empty avatar list the header tap does nothing; otherwise it opens
                // the media view for this user id.
                List<AvatarModel> models = viewModel.getAvatarModels();
                if (models == null || models.isEmpty()) {
                    return;
                }
                navigator.showMediaItem(viewModel.getUserId());
            }

            @Override
            public void onEditFabClicked() {
                // The chosen image is delivered later to onFileLoaded below.
                pickImage();
            }

            @Override
            public void onUsernameClicked() {
                navigator.showUsernameEdit();
            }

            @Override
            public void onConfigClicked() {
                navigator.showNearbySettings();
            }

            @Override
            public void onEditClicked() {
                navigator.showEditProfile();
            }

            @Override
            public void onAboutClicked() {
                navigator.showAbout();
            }

            @Override
            public void onExitClicked() {
                // getString and showConfirm need an attached activity, so a tap that lands after
                // detach is dropped.
                if (getActivity() == null) {
                    return;
                }
                showConfirm(getString(R.string.exit_profile_dialog_content), new ActionListener() {
                    @Override
                    public void onAccept() {
                        // Accepting only posts a Placeholder event on the default bus; dismissing
                        // does nothing.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new Placeholder());
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
        });
    }

    @Override
    protected FrameLayout getImageContainer() {
        return binding.getValue().container;
    }

    @Override
    protected AppCompatImageView getImageView() {
        return binding.getValue().imageView;
    }

    @Override
    protected void bindItem(ProfileModel chatRoom) {
        binding.getValue().setChatRoom(chatRoom);
        // Each download callback hops to the main thread before touching views. It then checks
        // that the binding value is still non-null, since the view may be gone by the time the
        // task runs. Start and failure both show the ic_choose_picture drawable with no file.
        loadImage(chatRoom.getAvatarUrl(), new DownloadCallback() {
            @Override
            public void onFailure() {
                appManager.getMainThread().execute(this::showPlaceholderOnFailure);
            }

            private void showPlaceholderOnFailure() {
                if (binding.getValue() != null) {
                    ImageLoader.loadImage(binding.getValue().imageView, (File) null, R.drawable.ic_choose_picture);
                }
            }

            @Override
            public void onSuccess(File file) {
                appManager.getMainThread().execute(() -> showImage(file));
            }

            private void showImage(File file) {
                if (binding.getValue() != null) {
                    ImageLoader.loadImage(binding.getValue().imageView, file, R.drawable.ic_choose_picture);
                }
            }

            @Override
            public void onStart() {
                appManager.getMainThread().execute(this::showPlaceholder);
            }

            private void showPlaceholder() {
                if (binding.getValue() != null) {
                    ImageLoader.loadImage(binding.getValue().imageView, (File) null, R.drawable.ic_choose_picture);
                }
            }
        });
    }

    @Override
    protected int applyLayoutDirection() {
        // Takes the base value minus the host height; for example, 800 and 120 give 680.
        return super.applyLayoutDirection() - getHostHeight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_fragment;
    }

    @Override
    public boolean isToolbarExpanded() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(KeyValueMarker profileLoadedEvent) {
        // Any KeyValueMarker event reloads unconditionally, whatever it carries.
        viewModel.reload();
    }

    @Override
    protected void onFileLoaded(File file) {
        // Uploads the picked file right away. AvatarUpdateCallback's reload hook only logs, so the
        // shown profile is not refreshed by this path.
        viewModel.uploadAvatar(file, new AvatarUpdateCallback(this));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handle(ProfileLoadedEvent userUpdatedEvent) {
        // Events whose title does not match the current user id, as judged by onTitleSelected, are
        // ignored.
        if (!viewModel.onTitleSelected(userUpdatedEvent.getTitle())) {
            return;
        }
        viewModel.reload();
    }
}

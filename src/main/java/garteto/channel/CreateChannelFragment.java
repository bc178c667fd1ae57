/*
 * Runs the new-channel form. It shows the name, bio and avatar from ChannelPresenter's
 * ChannelEditModel, lets the user pick or remove an avatar, and moves on to the channel preview.
 * onViewCreated wires the binding listener, observes the model, then sets a null channel id and
 * calls reset. A picked file goes to the presenter at once and is drawn on the main thread.
 */
package garteto.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vanniktech.emoji.EmojiPopup;

import im.bato.R;
import im.bato.common.BaseEventBusFragment;
import im.bato.common.MediaCallback;

import java.io.File;

import garteto.binding.ImagePickerBinding;
import garteto.binding.ProfileEditBindingBase;
import garteto.binding.ToolbarBinding;
import garteto.format.ImageLoader;
import garteto.model.ChannelEditModel;

public class CreateChannelFragment extends BaseEventBusFragment<ProfileEditBindingBase, ToolbarBinding, ChannelPresenter> {

    private EmojiPopup emojiPopup;

    public static CreateChannelFragment newInstance() {
        return new CreateChannelFragment();
    }

    @Override
    public void setToolbarTitle(String title) {
        // A null title falls back to the create_channel string.
        toolbarBinding.getValue().setTitle(title == null ? getString(R.string.create_channel) : title);
    }

    private void closeScreen() {
        goBack();
    }

    @Override
    public void onToolbarBound(ToolbarBinding binding) {
        binding.setListener(() -> closeScreen());
    }


    @Override
    public Class<ChannelPresenter> getViewModelClass() {
        return ChannelPresenter.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.getValue().setSettings(viewModel);
        binding.getValue().bioInput.setMarqueeRepeatLimit(100);
        binding.getValue().setProfile(new MemberActionListener() {
            @Override
            public void onCancel() {
                // emojiPopup is built later in onViewCreated, but this runs only on user input,
                // which comes after that.
                emojiPopup.toggle();
                viewModel.toggleEditMode();
            }

            @Override
            public void onAdd() {
                refreshToolbar();
            }

            @Override
            public void onRemove() {
                // With an avatar set, a bottom sheet offers removal (onStart clears the file) or
                // replacement (onStop opens the picker), and both close the sheet; with no avatar,
                // the picker opens directly.
                if (viewModel.hasAvatar()) {
                    ImagePickerBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.edit_avatar_dialog, null, false,
                            getDataBindingComponent());
                    BottomSheetDialog sheet = createBottomSheet(dialogBinding, true);
                    dialogBinding.setModel(new MediaCallback() {
                        @Override
                        public void onStart() {
                            viewModel.setAvatarFile((File) null);
                            sheet.dismiss();
                        }

                        @Override
                        public void onStop() {
                            pickImage();
                            sheet.dismiss();
                        }
                    });
                    sheet.show();
                } else {
                    pickImage();
                }
            }
        });
        viewModel.getModel().observe(getViewLifecycleOwner(), this::showChannel);
        // There is no channel id before creation, so null is passed. reset() runs after
        // forceTitle, so it acts on whatever forceTitle set up.
        viewModel.forceTitle((String) null);
        viewModel.reset();
        emojiPopup = EmojiPopup.Builder.fromRootView(binding.getValue().getRoot()).build(binding.getValue().bioInput);
        binding.getValue().bioInput.setOnFocusChangeListener(this::onFocusChanged);
    }

    /**
     * Runs on every model change; the avatar image loads only when a file is present, with the
     * camera icon as placeholder.
     */
    private void showChannel(ChannelEditModel model) {
        binding.getValue().setViewModel(model);
        if (model.hasAvatarFile())
            ImageLoader.loadImage(binding.getValue().avatar, model.getAvatarFile(), R.drawable.ic_photo_camera_white_24dp);
    }

    /**
     * Losing focus ends edit mode; the background swaps between the focused and plain rounded
     * shapes, checking the binding first since its value can be null.
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus)
            viewModel.disableEditMode();
        if (binding.getValue() != null) {
            binding.getValue().root.setBackgroundResource(hasFocus ? R.drawable.rounded_rectangle_focused : R.drawable.rounded_rectangle);
        }
    }

    /**
     * The presenter gets the file on the calling thread, while the view update is posted to the
     * main thread through appManager.
     */
    @Override
    protected void onFileLoaded(File file) {
        viewModel.setAvatarFile(file);
        appManager.getMainThread().execute(() -> showAvatar(file));
    }

    private void showAvatar(File file) {
        // The view may be gone by the time the posted task runs, hence the binding check.
        if (binding.getValue() != null)
            ImageLoader.loadImage(binding.getValue().avatar, file, R.drawable.ic_photo_camera_white_24dp);
    }

    /**
     * Observers are removed before navigating, so showChannel stops running for this fragment.
     */
    public void refreshToolbar() {
        viewModel.getModel().removeObservers(getViewLifecycleOwner());
        navigator.showChannelPreview();
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

    @Override
    public boolean isActivityScoped() {
        return true;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.simple_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_channel_fragment;
    }

}

/*
 * Edits an existing channel whose id arrives in the PROFILE_ID argument. onViewCreated gives that
 * id to ChannelPresenter through forceTitle, observes the ChannelEditModel to fill the form and
 * avatar, and wires the binding's add, remove and cancel actions. Saving calls
 * ChannelPresenter.save and goes back on the main thread once the callback's reload runs. Avatar
 * files picked by the user are stored on the presenter and drawn on the main thread.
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

import garteto.binding.ChatInputBaseBinding;
import garteto.binding.ImagePickerBinding;
import garteto.binding.ToolbarBinding;
import garteto.format.ImageLoader;
import garteto.model.ChannelEditModel;

public class EditChannelFragment extends BaseEventBusFragment<ChatInputBaseBinding, ToolbarBinding, ChannelPresenter> {

    private EmojiPopup emojiPopup;

    /**
     * The id is read back from the PROFILE_ID key in onViewCreated, so instances need to be built
     * through this method.
     */
    public static EditChannelFragment newInstance(String id) {
        EditChannelFragment fragment = new EditChannelFragment();
        Bundle args = new Bundle();
        args.putString("PROFILE_ID", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setToolbarTitle(String title) {
        // A null title falls back to the channel_edit string.
        toolbarBinding.getValue().setTitle(title == null ? getString(R.string.channel_edit) : title);
    }

    private void refreshToolbar() {
        goBack();
    }

    @Override
    public void onToolbarBound(ToolbarBinding binding) {
        // Back leaves without saving; only onAdd calls saveChannel.
        binding.setListener(() -> refreshToolbar());
    }

    @Override
    public Class<ChannelPresenter> getViewModelClass() {
        return ChannelPresenter.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.getValue().setViewModel(viewModel);
        binding.getValue().setClickHandler(new MemberActionListener() {
            @Override
            public void onAdd() {
                saveChannel();
            }

            @Override
            public void onRemove() {
                // The remove-or-replace sheet needs both isNew and an avatar; with a non-null
                // channel id isNew is false, so the picker opens directly. In the sheet, onStart
                // clears the avatar file and onStop opens the picker.
                if (viewModel.isNew() && viewModel.hasAvatar()) {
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

            @Override
            public void onCancel() {
                // emojiPopup is assigned further down in onViewCreated, before any click can reach
                // here.
                emojiPopup.toggle();
                viewModel.toggleEditMode();
            }
        });
        viewModel.getModel().observe(getViewLifecycleOwner(), this::showChannel);
        // From here on getTitle() returns this id, which save, isNew and getMemberCount use as the
        // channel id.
        viewModel.forceTitle(getArguments().getString("PROFILE_ID"));
        emojiPopup = EmojiPopup.Builder.fromRootView(binding.getValue().getRoot()).build(binding.getValue().emojiInput);
        binding.getValue().emojiInput.setOnFocusChangeListener(this::onFocusChanged);
    }

    private void showChannel(ChannelEditModel model) {
        binding.getValue().setPresenter(model);
        if (model.hasAvatarFile())
            ImageLoader.loadImage(binding.getValue().avatarImage, model.getAvatarFile(), R.drawable.ic_photo_camera_white_24dp);
    }

    /**
     * Same focus handling as the create screen, applied to the send container.
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus)
            viewModel.disableEditMode();
        if (binding.getValue() != null) {
            binding.getValue().sendContainer.setBackgroundResource(hasFocus ? R.drawable.rounded_rectangle_focused : R.drawable.rounded_rectangle);
        }
    }

    @Override
    protected void onFileLoaded(File file) {
        // The presenter takes the file on the calling thread; drawing is posted to the main
        // thread, where showAvatar checks that the binding still exists.
        viewModel.setAvatarFile(file);
        appManager.getMainThread().execute(() -> showAvatar(file));
    }

    private void showAvatar(File file) {
        if (binding.getValue() != null)
            ImageLoader.loadImage(binding.getValue().avatarImage, file, R.drawable.ic_photo_camera_white_24dp);
    }


    public void saveChannel() {
        // Only reload is overridden; it closes the screen on the main thread, and other outcomes
        // use ViewHelper's own handling.
        viewModel.save(new ViewHelper() {

            @Override
            protected void reload() {
                appManager.getMainThread().execute(() -> closeScreen());
            }

            private void closeScreen() {
                goBack();
            }
        });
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
        return R.layout.edit_channel_fragment;
    }

}

/*
 * Shows the screen for editing a group's name, description and avatar, and hands each user action
 * to a shared GroupEditPresenter. onViewCreated binds the layout to the presenter and to an inline
 * ChatActions handler. It observes the presenter's model to redraw the form, passes the PROFILE_ID
 * argument to forceTitle, and attaches an emoji popup to the bio input. A picked avatar arrives in
 * onFileLoaded, which stores the file on the presenter and draws it on the main thread. Saving
 * goes through applyLayoutDirection, which asks the presenter to save and navigates back from the
 * helper's reload hook.
 */
package garteto.groupmember;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import im.bato.R;
import im.bato.common.BaseEventBusFragment;
import im.bato.common.MediaCallback;

import java.io.File;

import garteto.binding.ImagePickerBinding;
import garteto.binding.ProfileEditBaseBinding;
import garteto.binding.ToolbarBinding;
import garteto.format.ImageLoader;
import garteto.groupmodel.GroupEditModel;

/**
 * Group profile fragment implementation
 */
public class GroupEditFragment extends BaseEventBusFragment<ProfileEditBaseBinding, ToolbarBinding, GroupEditPresenter> {

    /**
     * Created at the end of onViewCreated, after the click handlers are bound. It is rooted at the
     * layout's root view and types into the bio input.
     */
    private com.vanniktech.emoji.EmojiPopup emojiPopup;

    /**
     * Stores the id under the PROFILE_ID key, which onViewCreated reads back and passes to
     * forceTitle. A null id is stored as it is.
     */
    public static GroupEditFragment newInstance(final String id) {
        GroupEditFragment fragment = new GroupEditFragment();
        Bundle args = new Bundle();
        args.putString("PROFILE_ID", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setToolbarTitle(final String title) {
        // A null title falls back to the group_edit string resource.
        toolbarBinding.get().setTitle(title == null ? getString(R.string.group_edit) : title);
    }

    /**
     * The toolbar listener set in onToolbarBound calls this, so the toolbar action only navigates
     * back and saves nothing.
     */
    private void refreshToolbar() {
        goBack();
    }

    @Override
    public void onToolbarBound(ToolbarBinding binding) {
        binding.setListener(this::refreshToolbar);
    }

    @Override
    public Class<GroupEditPresenter> getViewModelClass() {
        return GroupEditPresenter.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.get().setEditHandler(viewModel);
        binding.get().setEditPresenter(new ChatActions() {
            @Override
            public void onSaveClick() {
                applyLayoutDirection();
            }

            @Override
            public void onAvatarClick() {
                // The choice sheet appears only when both isNewGroup and hasAvatar hold; in every
                // other case the picker opens directly. In the sheet, onStart clears the avatar
                // and onStop opens the picker, and both then dismiss the sheet.
                if (viewModel.isNewGroup() && viewModel.hasAvatar()) {
                    ImagePickerBinding pickerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                            R.layout.edit_avatar_dialog, null, false, getDataBindingComponent());

                    final BottomSheetDialog sheet = createBottomSheet(pickerBinding, true);

                    pickerBinding.setModel(new MediaCallback() {
                        @Override
                        public void onStart() {
                            // The cast selects the File overload of setAvatarFile, so null clears
                            // the chosen avatar.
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
            public void onEmojiClick() {
                // Showing or hiding the emoji keyboard also flips the presenter's edit mode, which
                // keeps the two in step.
                emojiPopup.toggle();
                viewModel.toggleEditMode();
            }
        });
        // The observer is tied to the view lifecycle, so showGroupDetails stops being called once
        // the view is destroyed.
        viewModel.getModel().observe(getViewLifecycleOwner(), this::showGroupDetails);
        // getArguments is read without a null check, so the fragment must be created through
        // newInstance.
        viewModel.forceTitle(getArguments().getString("PROFILE_ID"));
        // build receives the bio input as the field the popup inserts emoji into.
        emojiPopup = com.vanniktech.emoji.EmojiPopup.Builder.fromRootView(binding.get().getRoot()).build(binding.get().bioInput);
        binding.get().bioInput.setOnFocusChangeListener(this::onFocusChanged);
    }

    /**
     * Rebinds the whole form to the new model. The avatar image is reloaded here only when the
     * model holds an avatar file.
     */
    private void showGroupDetails(GroupEditModel model) {
        binding.get().setProfileState(model);
        if (model.hasAvatarFile()) {
            ImageLoader.loadImage(binding.get().avatarImage, model.getAvatarFile(), R.drawable.ic_photo_camera_white_24dp);
        }
    }

    /**
     * Switch bio input mode
     */
    private void onFocusChanged(View focusedView, boolean enableEditMode) {
        // Losing focus turns edit mode off, while gaining focus leaves edit mode as it is. The
        // null check skips the background change when the binding no longer holds a view.
        if (!enableEditMode) viewModel.disableEditMode();
        if (binding.get() != null) {
            binding.get().container.setBackgroundResource(enableEditMode ? R.drawable.rounded_rectangle_focused : R.drawable.rounded_rectangle);
        }
    }

    @Override
    protected void onFileLoaded(File media) {
        // The file is stored at once, but drawing is posted to the main-thread executor because
        // view updates must run there. loadAvatar checks the binding again in case the view is
        // gone by then.
        viewModel.setAvatarFile(media);
        appManager.getMainThread().execute(() -> loadAvatar(media));
    }

    /**
     * Show the selected avatar
     *
     * @param file New avatar file
     */
    private void loadAvatar(File file) {
        if (binding.get() != null) {
            ImageLoader.loadImage(binding.get().avatarImage, file, R.drawable.ic_photo_camera_white_24dp);
        }
    }

    /**
     * Save all group changes and navigate back
     */
    public void applyLayoutDirection() {
        // reload is the success hook of the helper passed to saveProfile, and it posts navigation
        // to the main thread.
        viewModel.saveProfile(new ViewHelper() {
            @Override
            protected void reload() {
                appManager.getMainThread().execute(() -> goBack());
            }
        });
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.simple_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_group_fragment;
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

    @Override
    public boolean isActivityScoped() {
        return true;
    }
}

/*
 * Runs the create-group screen. It binds a GroupEditPresenter to the layout, routes emoji, avatar
 * and save taps, and shows the chosen avatar. The presenter's model LiveData drives updateHeader,
 * which rebinds the header and loads any avatar file. Picked images arrive through onFileLoaded,
 * which stores the file in the presenter and redraws the avatar on the main thread. Saving stops
 * observing the model before moving on to member selection.
 */
package garteto.groupmember;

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

import garteto.binding.ChatInputBinding2;
import garteto.binding.ImagePickerBinding;
import garteto.binding.ToolbarBinding;
import garteto.groupmodel.GroupEditModel;
import garteto.format.ImageLoader;

public class CreateGroupFragment extends BaseEventBusFragment<ChatInputBinding2, ToolbarBinding, GroupEditPresenter> {

  private EmojiPopup emojiPopup;

  public static CreateGroupFragment newInstance() {
    return new CreateGroupFragment();
  }

  @Override
  public void setToolbarTitle(String title) {
    // A null title falls back to the create_group string, so callers can pass null to get the
    // default heading.
    if (title == null) {
      title = getString(R.string.create_group);
    }
    toolbarBinding.getValue().setTitle(title);
  }

  private void navigateBack() {
    goBack();
  }

  @Override
  public void onToolbarBound(ToolbarBinding toolbar) {
    toolbar.setListener(this::navigateBack);
  }

  @Override
  public Class<GroupEditPresenter> getViewModelClass() {
    return GroupEditPresenter.class;
  }

  @Override
  public int getToolbarLayoutId() {
    return R.layout.simple_toolbar;
  }

  @Override
  public int getLayoutId() {
    return R.layout.create_group_fragment;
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
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.getValue().setStateData(viewModel);
    binding.getValue().setActionListener(new ChatActions() {

      @Override
      public void onEmojiClick() {
        // emojiPopup is assigned only near the end of onViewCreated, after this listener is
        // installed; taps can only arrive after that, so the field is set. The popup and the
        // presenter's edit mode are toggled together, so they flip in step.
        emojiPopup.toggle();
        viewModel.toggleEditMode();
      }

      @Override
      public void onSaveClick() {
        saveGroup();
      }

      @Override
      public void onAvatarClick() {
        // With an avatar already set, a bottom sheet offers to remove or replace it; without one,
        // the picker opens straight away.
        if (viewModel.hasAvatar()) {
          ImagePickerBinding dialogBinding = DataBindingUtil.inflate(
              LayoutInflater.from(getContext()),
              R.layout.edit_avatar_dialog,
              null,
              false,
              getDataBindingComponent()
              );
          BottomSheetDialog dialog = createBottomSheet(dialogBinding, true);
          dialogBinding.setModel(new MediaCallback() {
                @Override
                public void onStart() {
                  // onStart clears the avatar by passing a null file, while onStop opens the
                  // picker to replace it; each path dismisses the sheet itself.
                  viewModel.setAvatarFile((File) null);
                  dialog.dismiss();
                }

                @Override
                public void onStop() {
                  pickImage();
                  dialog.dismiss();
                }
          });
          dialog.show();
        } else {
          pickImage();
        }
      }
    });

    // Observed with the view lifecycle owner, so emissions stop when the view is destroyed; each
    // one rebinds the header through updateHeader.
    viewModel.getModel().observe(getViewLifecycleOwner(), this::updateHeader);
    viewModel.forceTitle((String) null);
    viewModel.reset();
    // attach the emoji popup to the input
    emojiPopup = EmojiPopup.Builder
        .fromRootView(binding.getValue().getRoot())
        .build(binding.getValue().emojiInput);
    binding.getValue().emojiInput.setOnFocusChangeListener(this::onFocusChanged);
  }

  private void updateHeader(GroupEditModel model) {
    binding.getValue().setViewModel(model);
    // Only a model that has an avatar file triggers an image load into the avatar view.
    if (model.hasAvatarFile()) {
      ImageLoader.loadImage(
          binding.getValue().avatar,
          model.getAvatarFile(),
          R.drawable.ic_photo_camera_white_24dp);
    }
  }

  private void onFocusChanged(View v, boolean hasFocus) {
    // Losing focus ends edit mode, and the container background swaps between the focused and
    // plain rounded shapes; the null check skips the swap when the binding value is gone.
    if (!hasFocus) {
      viewModel.disableEditMode();
    }
    if (binding.getValue() != null) {
      binding.getValue().sendContainer.setBackgroundResource(hasFocus ?
          R.drawable.rounded_rectangle_focused
          :
          R.drawable.rounded_rectangle);
    }
  }

  @Override
  protected void onFileLoaded(File file) {
    // The file is stored in the presenter first, and the view update is posted to the main-thread
    // executor so it runs on the UI thread whatever thread delivers the file.
    viewModel.setAvatarFile(file);
    appManager.getMainThread().execute(() -> showAvatar(file));
  }

  private void showAvatar(File file) {
    // Checked again because the posted task may run after the binding value has become null.
    if (binding.getValue() != null) {
      ImageLoader.loadImage(
          binding.getValue().avatar,
          file,
          R.drawable.ic_photo_camera_white_24dp);
    }
  }

  public void saveGroup() {
    // Runs from the save button. Ends by opening member selection through navigator.
    viewModel.getModel().removeObservers(getViewLifecycleOwner());
    navigator.showSelectMembers();
  }
}

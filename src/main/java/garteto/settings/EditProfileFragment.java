/*
 * Profile editing screen: it binds ProfileViewModel to the form, gives the view model a callback
 * for writing the status field and building labels, and reacts to age, gender and avatar taps.
 * Gender and avatar choices go through bottom sheets that write into the view model and then
 * dismiss themselves. Profile data is observed before reload is requested, and each emission
 * rebinds the form and its avatar. Saving goes through SaveProfileCallback, whose reload hook
 * shows a success message and goes back, both on the main thread.
 */
package garteto.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import im.bato.R;
import im.bato.common.BaseFragment;
import im.bato.common.MediaCallback;
import im.bato.common.model.request.user.UserUpdateRequest;

import java.io.File;

import garteto.binding.ImagePickerBinding;
import garteto.binding.SingleItemBinding;
import garteto.binding.SendMessageBindingBase;
import garteto.binding.ToolbarBinding;
import garteto.groupmember.GenderDialogListener;
import garteto.nearby.NearbyFilterCallback;
import garteto.gender.Gender;
import garteto.format.ImageLoader;

public class EditProfileFragment extends BaseFragment<SendMessageBindingBase, ToolbarBinding, ProfileViewModel> {


    public static EditProfileFragment newInstance() {
        return new EditProfileFragment();
    }


    private void closeScreen() {
        goBack();
    }

    @Override
    public void onToolbarBound(ToolbarBinding binding) {
        final EditProfileFragment fragment = this;
        // The toolbar listener only navigates back, through closeScreen.
        binding.setListener(() -> fragment.closeScreen());
    }

    @Override
    public void setToolbarTitle(String text) {
        // A null title falls back to the profile_edit string; any other text is used as given.
        toolbarBinding.get().setTitle(text == null ? getString(R.string.profile_edit) : text);
    }


    @Override
    public Class<ProfileViewModel> getViewModelClass() {
        return ProfileViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.get().setState(viewModel);

        // This callback lets the view model reach the view: it writes text and cursor into
        // statusInput, reads the calendar type from the event tracker, and turns a gender into
        // display text. ProfileFormModel takes the same callback type for its birthdate and gender
        // labels.
        viewModel.setAvatarSource(new NearbyFilterCallback() {
            @Override
            public void setTextAndSelection(String text, int selection) {
                binding.get().statusInput.setText(text);
                binding.get().statusInput.setSelection(selection);
            }

            @Override
            public CalendarType getCalendarType() {
                return getEventTracker().getCalendarType();
            }

            @Override
            public String genderLabel(UserUpdateRequest.Gender gender) {
                // A null gender yields the string_empty resource rather than null, so callers
                // always get a string.
                return gender == null ? getContext().getString(R.string.string_empty)
                        : getContext().getString(Gender.fromGender(gender).getLabelRes());
            }
        });


        binding.get().setListener(new EditProfileListener() {
            @Override
            public void onAgeClicked() {
                // Age taps go through refreshToolbar, which saves only when isUploadTooLarge
                // returns true and otherwise shows an error.
                refreshToolbar();
            }

            @Override
            public void onGenderClicked() {

                // Inflated with no parent because the bottom sheet hosts the view; the sheet is
                // final so both selection callbacks can dismiss it.
                SingleItemBinding bind = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.gender_dialog, null, false, getDataBindingComponent());
                final BottomSheetDialog sheet = createBottomSheet(bind, true);
                bind.setItem(new GenderDialogListener() {
                    @Override
                    public void onFemaleSelected() {
                        viewModel.setGender(UserUpdateRequest.Gender.FEMALE);
                        sheet.dismiss();
                    }

                    @Override
                    public void onMaleSelected() {
                        viewModel.setGender(UserUpdateRequest.Gender.MALE);
                        sheet.dismiss();

                    }
                });
                sheet.show();
            }

            @Override
            public void onAvatarClicked() {
                // With an avatar already set, a sheet offers two choices: onStart clears the
                // avatar by storing null, onStop opens the picker. Without one, the picker opens
                // directly.
                if (viewModel.hasAvatarFile2()) {
                    ImagePickerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                            R.layout.edit_avatar_dialog, null, false, getDataBindingComponent());
                    final BottomSheetDialog sheet = createBottomSheet(binding, true);
                    binding.setModel(new MediaCallback() {
                        @Override
                        public void onStart() {
                            viewModel.setAvatarFile3(null);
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


        final EditProfileFragment fragment = this;
        // Observing is set up before reload so the reloaded profile reaches bindProfile; the
        // observer is tied to the view lifecycle, not the fragment's.
        viewModel.getProfileData().observe(getViewLifecycleOwner(), profile -> fragment.bindProfile(profile));
        viewModel.reload();
    }

    /**
     * Rebinds the form model and loads the avatar only when the profile has one, with a camera
     * icon as placeholder; otherwise the avatar view keeps what it showed.
     */
    private void bindProfile(final ProfileFormModel profile) {
        binding.get().setModel(profile);
        if (profile.hasAvatarFile()) {
            ImageLoader.loadImage(binding.get().avatar, profile.getAvatarFile(), R.drawable.ic_photo_camera_white_24dp);
        }
    }

    @Override
    protected void onFileLoaded(final File file) {
        // The file goes to the view model at once, but drawing it is posted to the main thread,
        // since Android views may only be changed there.
        viewModel.setAvatarFile3(file);
        final EditProfileFragment fragment = this;
        appManager.getMainThread().execute(() -> fragment.showAvatar(file));
    }

    private void showAvatar(File file) {
        // The view may be gone by the time the posted task runs; a null binding skips the load.
        if (binding.get() != null) {
            ImageLoader.loadImage(binding.get().avatar, file, R.drawable.ic_photo_camera_white_24dp);
        }
    }

    private void refreshToolbar() {
        // Saves only when isUploadTooLarge is true; otherwise shows nearby_age_min_x with the
        // short value 10 as its format argument.
        if (viewModel.isUploadTooLarge()) {
            viewModel.save(new SaveProfileCallback(this));
        } else
            showErrorWithArgs(R.string.nearby_age_min_x, (short) 10);
    }

    @Override
    public boolean shouldShowToolbar() {
        // refreshHost runs each time the base class asks whether to show the toolbar, before the
        // inherited answer is returned.
        refreshHost();
        return super.shouldShowToolbar();
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.simple_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_my_profile_fragment;
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

    /**
     * Completion hook for save; it keeps an explicit reference to the fragment to reach its
     * messages, main thread and navigation.
     */
    class SaveProfileCallback extends ViewHelper {

        final EditProfileFragment fragment;

        SaveProfileCallback(EditProfileFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected void reload() {
            final SaveProfileCallback callback = this;

            // Both the message and goBack touch the UI, so they are posted to the main thread
            // instead of running on the thread that calls reload.
            fragment.appManager.getMainThread().execute(() -> callback.startLoading());

        }

        private void startLoading() {
            fragment.showMessageWithArgs(R.string.request_done_successfully);
            fragment.goBack();
        }

    }
}

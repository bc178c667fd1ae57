/*
 * Screen for editing one contact. newInstance stores the user id under the PROFILE_ID argument,
 * and onViewCreated reads it back and hands it to the view model's forceTitle. Each
 * ContactDraftModel the view model emits is bound into the form. The form's navigator callback
 * saves through the view model's saveEntry, and the ViewHelper's reload then goes back on the main
 * thread. The toolbar's listener calls goBack directly, without going through saveEntry.
 */
package im.bato.contact;

import android.os.Bundle;
import android.view.View;

import im.bato.R;
import im.bato.common.BaseFragment;

import garteto.binding.ContactFormBaseBinding;
import garteto.binding.ToolbarBinding;

public class EditContactFragment extends BaseFragment<ContactFormBaseBinding, ToolbarBinding, ProfileViewModel> {
    /**
     * Callers should create the fragment here, because onViewCreated reads PROFILE_ID from the
     * arguments, and getArguments() returns null on a fragment that never had arguments set.
     */
    public static EditContactFragment newInstance(String userId) {

        EditContactFragment fragment = new EditContactFragment();
        Bundle args = new Bundle();
        args.putString("PROFILE_ID", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_contact_fragment;
    }

    @Override
    public Class<ProfileViewModel> getViewModelClass() {
        return ProfileViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.getValue().setSubmitState(viewModel);
        binding.getValue().setNavigator(this::refreshToolbar);
        viewModel.getProfileData().observe(getViewLifecycleOwner(), this::handleResult);
        String userId = getArguments().getString("PROFILE_ID");
        viewModel.forceTitle(userId);
    }

    private void refreshToolbar() {
        applyLayoutDirection();
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.simple_toolbar;
    }

    @Override
    public void setToolbarTitle(String title) {
        // A null title falls back to the contact_edit string resource, so the toolbar never shows
        // an empty title from a null value.
        toolbarBinding.getValue().setTitle(title == null ? getString(R.string.contact_edit) : title);
    }

    private void handleResult(ContactDraftModel formModel) {
        binding.getValue().setContactModel(formModel);
    }

    private void closeScreen() {
        goBack();
    }

    @Override
    public void onToolbarBound(ToolbarBinding contactToolbarBinding) {
        contactToolbarBinding.setListener(this::closeScreen);
    }

    /**
     * Reached from the form's navigator callback. Leaving the screen waits until the view model
     * calls reload, and is then posted to the app's main-thread executor.
     */
    public void applyLayoutDirection() {
        viewModel.saveEntry(new ViewHelper() {
            @Override
            protected void reload() {
                appManager.getMainThread().execute(() -> {
                    goBack();
                });
            }
        });
    }

}

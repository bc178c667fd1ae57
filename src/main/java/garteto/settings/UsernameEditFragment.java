/*
 * Username editing screen. A text watcher recomputes on every change whether the typed name may be
 * saved, and the presenter's onComplete sends the trimmed name to the event tracker.
 * SaveUsernameCallback then shows a success message and goes back. The current profile is observed
 * before reload is requested, so the form is bound to the reloaded data.
 */
package garteto.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import im.bato.R;
import im.bato.common.BaseFragment;

import garteto.binding.SingleInputBindingBase;
import garteto.binding.ToolbarBinding;
import garteto.model.ProfileModel;
import garteto.format.StringUtils;

public class UsernameEditFragment extends BaseFragment<SingleInputBindingBase, ToolbarBinding, ProfileViewModel> {

    public static UsernameEditFragment newInstance() {
        return new UsernameEditFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.get().setState(viewModel);


        // enables saving only for a valid username that differs from the current one
        binding.get().inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Logs only; the check runs in onTextChanged.
                LOG.info("beforeTextChanged called in UsernameUpdateActivity");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag passed to setLoading is true only for non-empty trimmed text that
                // matches the pattern and differs from the current username. The pattern needs a
                // leading letter, four to a hundred letters, digits or underscores, and a final
                // letter or digit, so six to 102 characters: "ab_cd1" passes and "abc12" fails.
                viewModel.setLoading(!StringUtils.isEmpty2(StringUtils.getTrimmedText(binding.get().inputField)) && StringUtils.getTrimmedText(binding.get().inputField).matches("[A-Za-z][A-Za-z0-9_]{4,100}[A-Za-z0-9]") && !(StringUtils.getTrimmedText(binding.get().inputField).equals(viewModel.getProfileModel().getValue().username)));
            }

            @Override
            public void afterTextChanged(Editable s) {
                LOG.info("afterTextChanged called in UsernameUpdateActivity");
            }
        });

        binding.get().setPresenter(new ProfileCallback() {

            @Override
            public void onComplete() {
                showContentLayout();
            }
        });

        final UsernameEditFragment fragment = this;
        viewModel.getProfileModel().observe(getViewLifecycleOwner(), profile -> fragment.bindUserData(profile));
        viewModel.reload();
    }

    private void bindUserData(final ProfileModel profile) {
        // The profile becomes the binding's info, which fills the form.
        binding.get().setInfo(profile);
    }

    private void hideContentLayout() {
        goBack();
    }

    @Override
    public void onToolbarBound(ToolbarBinding binding) {
        final UsernameEditFragment fragment = this;
        // The toolbar listener only navigates back.
        binding.setListener(() -> fragment.hideContentLayout());
    }

    @Override
    public void setToolbarTitle(String text) {
        // A null title falls back to the username_edit string.
        toolbarBinding.get().setTitle(text == null ? getString(R.string.username_edit) : text);

    }

    @Override
    public Class<ProfileViewModel> getViewModelClass() {
        return ProfileViewModel.class;
    }

    private void showContentLayout() {
        final String username = StringUtils.getTrimmedText(binding.get().inputField);

        // An empty trimmed name is sent as null.
        getEventTracker().updateUsername(StringUtils.isEmpty2(username) ? null : username, new SaveUsernameCallback(this));
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.simple_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_username_fragment;
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

    class SaveUsernameCallback extends ViewHelper {

        final UsernameEditFragment fragment;

        SaveUsernameCallback(UsernameEditFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected void reload() {
            // The message is shown on the thread that calls reload; only goBack is posted to the
            // main thread.
            fragment.showMessageWithArgs(R.string.request_done_successfully);
            final SaveUsernameCallback callback = this;
            fragment.appManager.getMainThread().execute(() -> callback.navigateBack());
        }

        private void navigateBack() {
            fragment.goBack();
        }

    }

}

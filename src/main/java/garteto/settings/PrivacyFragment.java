/*
 * Binds a PrivacyListener whose two actions go through the navigator, one to account deletion and
 * one to the sessions list, while the toolbar listener navigates back.
 */
package garteto.settings;

import android.os.Bundle;
import android.view.View;

import im.bato.R;
import im.bato.common.BaseEventBusFragment;

import garteto.binding.LanguageChooserBinding;
import garteto.binding.ToolbarBinding;

/**
 * Privacy screen: account deletion and the list of sessions.
 */
public class PrivacyFragment extends BaseEventBusFragment<LanguageChooserBinding, ToolbarBinding, SettingsViewModel> {

    public static PrivacyFragment newInstance() {
        return new PrivacyFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.get().setHandler(new PrivacyListener() {
            @Override
            public void onDeleteAccount() {
                // Account deletion is opened with the host activity passed to the navigator.
                navigator.openDeleteAccount(getActivity());
            }

            @Override
            public void onCancel() {
                navigator.showSessions();
            }
        });
    }

    private void refreshToolbar() {
        goBack();
    }

    @Override
    public void onToolbarBound(ToolbarBinding binding) {
        final PrivacyFragment fragment = this;

        binding.setListener(() -> fragment.refreshToolbar());

    }

    @Override
    public void setToolbarTitle(String text) {
        // A null title falls back to the config_privacy string.
        toolbarBinding.get().setTitle(text == null ? getString(R.string.config_privacy) : text);
    }

    @Override
    public Class<SettingsViewModel> getViewModelClass() {
        return SettingsViewModel.class;
    }

    @Override
    public int getToolbarLayoutId() {
        return R.layout.simple_toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.privacy_fragment;
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

}

/*
 * Settings screen with a nearby switch and three links to the locale, privacy and block-list
 * screens. A toggle is accepted only when the view model reports isCurrentValid: the new state is
 * stored and a NearbySettingChangedEvent is posted on the default EventBus. Otherwise the switch
 * is forced off and an error is shown.
 */
package garteto.settings;

import android.os.Bundle;
import android.view.View;

import im.bato.R;
import im.bato.common.BaseEventBusFragment;

import garteto.binding.PrivacySettingsBaseBinding;
import garteto.binding.ToolbarBinding;
import garteto.event.NearbySettingChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class NearbySettingsFragment extends BaseEventBusFragment<PrivacySettingsBaseBinding, ToolbarBinding, SettingsViewModel> {

    public static NearbySettingsFragment newInstance() {
        return new NearbySettingsFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setLoading writes a static flag, so every SettingsViewModel instance sees it set.
        viewModel.setLoading(true);

        binding.get().setPrivacyActions(new NearbySwitchListener() {
            @Override
            public void onSwitchToggled() {
                if (viewModel.isCurrentValid()) {
                    // The switch's checked state at callback time is what gets stored, and the
                    // event is posted only after that store.
                    viewModel.setNearbyEnabled(binding.get().nearbySwitch.isChecked());
                    EventBus.getDefault().post(new NearbySettingChangedEvent());
                } else {
                    // Unchecking undoes the toggle, so a failed check leaves the switch off.
                    binding.get().nearbySwitch.setChecked(false);
                    showErrorWithArgs(R.string.nearby_setting_switch_title);
                }

            }

            @Override
            public void onFirstActionClicked() {
                // The three action rows map in order to locale settings, privacy and the block
                // list.
                navigator.showLocaleSettings();
            }

            @Override
            public void onSecondActionClicked() {
                navigator.showPrivacy();
            }

            @Override
            public void onThirdActionClicked() {
                navigator.showBlockList();
            }
        });
        binding.get().setPrivacySettings(viewModel);
    }

    private void refreshToolbar() {
        goBack();
    }

    @Override
    public void onToolbarBound(ToolbarBinding binding) {
        final NearbySettingsFragment fragment = this;

        binding.setListener(() -> fragment.refreshToolbar());

    }

    @Override
    public void setToolbarTitle(String text) {
        // A null title falls back to the setting string.
        toolbarBinding.get().setTitle(text == null ? getString(R.string.setting) : text);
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
        return R.layout.config_fragment;
    }

    @Override
    public boolean isBackVisible() {
        return true;
    }

}

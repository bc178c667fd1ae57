/*
 * Logs a success message once an avatar upload finishes. ProfileSettingsFragment.onFileLoaded
 * passes a new instance as the upload's result callback.
 */
package garteto.settings;

import im.bato.common.BaseFragment;

import garteto.binding.MessageItemBinding2;
import garteto.binding.SimpleTitleBinding;

class AvatarUpdateCallback extends BaseFragment<MessageItemBinding2, SimpleTitleBinding, ProfileViewModel>.ViewHelper {

    final ProfileSettingsFragment fragment;

    AvatarUpdateCallback(ProfileSettingsFragment mainFragment) {
        // The qualified super call makes the given fragment the enclosing instance that the inner
        // ViewHelper class requires.
        mainFragment.super();
        fragment = mainFragment;
    }

    @Override
    protected void reload() {
        fragment.logger.info("profile avatar updated successfully");
    }
}

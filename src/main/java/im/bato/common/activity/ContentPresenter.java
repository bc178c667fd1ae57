package im.bato.common.activity;

import androidx.databinding.ObservableBoolean;

import im.bato.common.BaseViewModel;

import javax.inject.Inject;

import garteto.messages.MessageState;

/**
 * Adds no state of its own. Its members come from BaseViewModel and are filled in by
 * ContentPresenterFactory.
 */
public class ContentPresenter extends BaseViewModel {
    @Inject
    public ContentPresenter() {
    }

    /**
     * The flag that the host's setProgressVisibleState sets; it shows the top music player bar
     * while the player item is active.
     */
    public ObservableBoolean getMusicPlayerListVisible() {
        return getLoadingState();
    }

    /**
     * The player's state: the current audio message, its title, subtitle and playback state.
     */
    public MessageState getMusicPlayerItem() {
        return getConnectionStatus();
    }
}

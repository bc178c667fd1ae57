/*
 * A view model that adds three injected collaborators and an observable loading flag to
 * ConversationViewModel2. MessageManager serves message lookups and local file lookups.
 * MessageState holds the status values that the mode methods write. The MusicPlayer's methods back
 * the page, count, id and timestamp accessors and the refresh methods.
 * BaseViewModelMembersInjector sets all three fields after construction, so no method here works
 * before injection.
 */
package im.bato.common;

import androidx.databinding.ObservableBoolean;

import java.io.File;

import javax.inject.Inject;

import garteto.model3.Message;
import garteto.format.MusicPlayer;
import garteto.messages.MessageState;
import garteto.manager.MessageManager;

public class BaseViewModel
        extends ConversationViewModel2 {
    @Inject
    protected MessageManager imageRepository;
    @Inject
    protected MessageState connectionStatusRepository;
    @Inject
    protected MusicPlayer conversationRepository;
    /**
     * Starts false; because it is observable, views bound to it update whenever setLoading changes
     * it.
     */
    private ObservableBoolean loadingFlag = new ObservableBoolean(false);

    public final MessageState getConnectionStatus() {
        return connectionStatusRepository;
    }


    /**
     * Calls loadConversation when the status reports ready and resetConversation otherwise.
     */
    public final void refreshConnection() {
        if (connectionStatusRepository.isReady()) {
            loadConversation();
        } else {
            resetConversation();
        }
    }

    public final void resetConversation() {
        conversationRepository.play2();
    }

    public final void loadConversation() {
        conversationRepository.pause2();
    }

    public final void clearCache() {
        conversationRepository.release();
    }

    /**
     * The numeric state values are passed to MessageState unchanged.
     */
    public final void enterOfflineMode() {
        connectionStatusRepository.setState(3);
    }

    public final void enterConnectingMode() {
        connectionStatusRepository.setState(2);
    }

    /**
     * Sets the mode before the state.
     */
    public final void enterConnectedMode() {
        connectionStatusRepository.setMode(0);
        connectionStatusRepository.setState(1);
    }

    /**
     * The page number is read from the player's getRepeatMode2, and setCurrentPage writes back
     * through setRepeatMode2.
     */
    public int getCurrentPage() {
        return conversationRepository.getRepeatMode2();
    }

    public void setCurrentPage(int page) {
        conversationRepository.setRepeatMode2(page);
    }

    public int getPageCount() {
        return conversationRepository.getPlaybackState2();
    }

    public Long getLastMessageId() {
        return conversationRepository.getQueueItemId();
    }

    public long getTimestamp() {
        return conversationRepository.getPosition();
    }

    public void setTimestamp(long timestamp) {
        conversationRepository.seekTo2(timestamp);
    }

    public Message loadAvatar(Long id) {
        return imageRepository.getMessage(id);
    }

    public File getAvatarFile(Message message) {
        return imageRepository.findLocalFile(message);
    }

    public ObservableBoolean getLoadingState() {
        return loadingFlag;
    }

    public void setLoading(boolean value) {
        loadingFlag.set(value);
    }
}

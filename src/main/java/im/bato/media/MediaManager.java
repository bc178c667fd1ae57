/*
 * Each of the three lookup methods passes its arguments unchanged to one MessageManager method and
 * returns that method's result. The repository field must be injected before any of them is
 * called, or the call fails on a null field.
 */
package im.bato.media;

import im.bato.common.model.MessageType;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import im.bato.common.ConversationViewModel2;
import garteto.manager.MessageManager;
import garteto.model3.Message;

public class MediaManager extends ConversationViewModel2 {

    @Inject
    protected MessageManager repository;

    @Inject
    public MediaManager() {
    }


    public Message getMedia(Long mediaId) {
        return repository.getMessage(mediaId);
    }

    public File getMediaFile(Message media) {
        return repository.findLocalFile(media);
    }

    public List<Message> listMedia(String threadId, Long mediaId, int limit, MessageType type) {
        return repository.getMessagesBeforeOfType(threadId, mediaId, limit, type);
    }
}

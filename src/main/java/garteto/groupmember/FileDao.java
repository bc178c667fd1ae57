package garteto.groupmember;

import im.bato.common.model.MessageType;

import java.util.List;

import garteto.model3.Message;
import garteto.model3.MessageState;

/**
 * Message queries over one group, the rows of message_model whose receiverId is the group id.
 * deleteByReceiverId is the only write.
 */
public interface FileDao {
    int deleteByReceiverId(String receiverId);

    List<Message> getMessagesByStatus(String receiverId, MessageState messageState, int limit);

    Message getLatestMessage(String receiverId);

    /**
     * messageIds of the unread (PERSIST) messages that senderId did not send.
     */
    List<String> getPendingMessageIds(String receiverId, String senderId);

    List<String> getPersistedMessageIds(String receiverId);

    List<Message> getMessagesBeforeTime(String receiverId, long sentTime, int limit);

    List<Message> getMessagesAroundId(String receiverId, long id, long sentTime, int limit);

    List<Message> getMessagesAroundIdByType(String receiverId, long id, long sentTime, MessageType type, int limit);

    List<Message> getLatestMessages(String receiverId, int limit);

    List<Long> getMessageIdsSince(String receiverId, long sentTime);

    List<Long> getActiveMessageIds(String receiverId);

    List<Long> getMessageIdsInRangeExcluding(String receiverId, long fromTime, long toTime, List<Long> excludedIds);

}

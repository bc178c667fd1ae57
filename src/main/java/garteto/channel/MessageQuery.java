package garteto.channel;

import im.bato.common.model.MessageType;

import java.util.List;

import garteto.model3.Message;

/**
 * Queries over the messages of one channel, the rows of message_model whose receiverId is the
 * channel id, and the delete of all of them.
 */
public interface MessageQuery {

    int deleteByReceiverId(String receiverId);

    Message getLatestMessage(String receiver);

    List<String> getPersistedMessageIds(String receiver);

    List<Message> getMessagesBefore(String receiver, long before, int limit);

    /**
     * Up to limit messages older than sentTime, the message with id messageId, and every newer
     * message.
     */
    List<Message> getMessagesAround(String receiver, long messageId, long sentTime, int limit);

    List<Message> getMessagesAroundByType(String receiver, long messageId, long sentTime, MessageType type, int limit);

    List<Message> getRecentMessages(String receiver, int limit);

    List<Long> getMessageIdsAfter(String receiver, long after);

    List<Long> getActiveMessageIds(String receiverId);

    List<Long> getMessageIdsExcluding(String receiverId, long greaterThan, long smallerThan, List<Long> idArray);

}

package garteto.groupmember;

import im.bato.common.model.MessageType;

import java.util.List;

import garteto.model3.Message;
import garteto.model3.MessageState;

/**
 * Message queries keyed by chat key. Every method here only reads or counts; none writes.
 */
public interface FileDao {
    List<Message> listMessages(String chatKey, int limit);

    List<Long> listMessageIds(String chatKey, long maxTime);

    List<Message> listMessagesAfter(String chatKey, long minId, int limit);

    List<Message> listMessagesInRange(String chatKey, long fromTime,
                                             long toTime, int limit);

    List<Message> listMessagesByType(String chatKey, long fromTime,
                                             long toTime, MessageType type, int limit);

    List<Long> listFilteredMessageIds(String chatKey, long fromTime,
                                             long toTime, List<Long> localIds);

    List<String> listConversationKeys(String groupId, String chatKey);

    List<Message> listMessagesWithFilter(String chatKey, MessageState state, int limit);

    /**
     * Takes the local id as a String, while listIds returns Long values.
     */
    Message findMessage(String localId);

    List<String> listKeys(String chatKey);

    List<Long> listIds(String chatKey);

    int countMessages(String chatKey);

}

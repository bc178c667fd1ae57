package garteto.data2;

import im.bato.common.model.MessageType;

import java.util.List;
import java.util.Set;

import garteto.model3.Message;
import garteto.model3.MessageState;

/**
 * Storage operations on the rows of message_model, addressed by id (the table's key), by
 * messageId (the server's id), by requestId, by a chat id, or by the two user ids of a private
 * chat. A private chat between a and b is every row sent from a to b or from b to a, whichever
 * order the two ids are given in. Several names do not say what the method does; the javadoc of
 * each says it.
 */
public abstract interface MessageStore
{
    /**
     * Sets retryCount of the row, the count an upload attempt raises before it starts.
     */
    public int updateStatus(long id, int retryCount);

    /**
     * Sets thumbnailId and retryCount of the row, once its thumbnail is uploaded.
     */
    public int updateField(long id, String thumbnailId, int retryCount);

    public int updateState(long id, MessageState state);

    /**
     * Deletes nothing: returns how many of ids are unread messages (status PERSIST) that userId
     * did not send.
     */
    public int deleteByIds(String userId, List<Long> ids);

    /**
     * Same count as deleteByIds, for a caller holding a Set.
     */
    public int deleteByIdSet(String userId, Set<Long> ids);

    public int deleteAll(List<Long> ids);

    /**
     * How many of ids have the given type.
     */
    public int countByTypes(Set<Long> ids, MessageType type);

    /**
     * How many messages of the given type the private chat between peerId and userId holds.
     */
    public int countInChatByType(String peerId, String userId, MessageType type);

    /**
     * Returns a long, the same type as the id column and as the ids taken by the lookup and delete
     * methods.
     */
    public long insert(Message message);

    /**
     * messageIds of the unread (PERSIST) messages sent from senderId to receiverId.
     */
    public List<String> getNames(String senderId, String receiverId);

    /**
     * ids of the stored (PERSIST or SEEN) messages of the private chat.
     */
    public List<Long> getIdsForPair(String userId, String peerId);

    /**
     * The newest limit messages of the private chat, newest first.
     */
    public List<Message> getMessages(String peerId, String userId, int limit);

    /**
     * ids of the stored (PERSIST or SEEN) messages of the private chat sent after sentTime.
     */
    public List<Long> getIds(String userId, String peerId, long sentTime);

    /**
     * A page of the private chat older than the message (id, sentTime), newest first.
     */
    public List<Message> getMessagesInRange(String peerId, String userId, long id, long sentTime, int limit);

    /**
     * getMessagesPage narrowed to one message type.
     */
    public List<Message> getMessagesByType(String peerId, String userId, long id, long sentTime, int limit, MessageType messageType);

    /**
     * ids of the stored (PERSIST or SEEN) messages of the private chat sent strictly between
     * fromTime and toTime, leaving out excludedIds.
     */
    public List<Long> getIdsInRange(String senderId, String receiverId, long fromTime, long toTime, List<Long> excludedIds);

    /**
     * The newest limit messages of the private chat in the given state, newest first.
     */
    public List<Message> getMessagesByState(String peerId, String userId, MessageState state, int limit);

    /**
     * messageIds of the rows with the given ids.
     */
    public List<String> getNamesByIds(Set<Long> ids);

    /**
     * The oldest limit messages in the given state.
     */
    public List<Message> getMessagesByStateLimit(MessageState state, int limit);

    /**
     * The oldest message still waiting for its upload (status UPLOADING), or null.
     */
    public Message getLatest();

    public Message getById(long id);

    public Message getByUid(String messageId);

    /**
     * Sets fileId and retryCount of the row, once its file is uploaded.
     */
    public int updateText(long id, String fileId, int retryCount);

    /**
     * Deletes those of ids that belong to the chat: sent by or to chatId.
     */
    public int deleteByChat(String chatId, List<Long> ids);

    /**
     * Deletes nothing: marks the messages with these messageIds as SEEN.
     */
    public int deleteNames(List<String> messageIds);

    public int update(Message message);

    /**
     * The messages of the private chat around the message (id, sentTime): up to limit older ones,
     * that message, and every newer one, newest first.
     */
    public List<Message> getMessagesPage(String peerId, String userId, long id, long sentTime, int limit);

    public Message getByKey(String requestId);

    /**
     * The newest message of the private chat, or null.
     */
    public Message getPair(String peerId, String userId);

    /**
     * Counts nothing: deletes every message sent to chatId (a group's messages) and returns how
     * many went.
     */
    public int countByChat(String chatId);

    /**
     * Counts nothing: deletes every message of the private chat and returns how many went.
     */
    public int countPair(String peerId, String userId);

    /**
     * ids of the rows with these messageIds.
     */
    public List<Long> getIdsByNames(List<String> messageIds);

    /**
     * Inserts the message, replacing the row with the same id.
     */
    public void save(Message message);
}

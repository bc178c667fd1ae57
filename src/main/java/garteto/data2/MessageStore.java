package garteto.data2;

import im.bato.common.model.MessageType;

import java.util.List;
import java.util.Set;

import garteto.model3.Message;
import garteto.model3.MessageState;

/**
 * Storage operations on messages, addressed by localId, by chatKey, or by a sender and recipient
 * name pair.
 */
public abstract interface MessageStore
{
    public int updateStatus(long id, int state);

    public int updateField(long id, String fieldName, int value);

    public int updateState(long id, MessageState state);

    public int updateStateWithRetry(long id, MessageState state, int retry, boolean isImage);

    public int updateFlag(long id, boolean isProgress);

    /**
     * Same arguments as deleteByIdSet except List versus Set, so a caller holding either need not
     * convert.
     */
    public int deleteByIds(String chatKey, List<Long> ids);

    public int deleteByIdSet(String chatKey, Set<Long> ids);

    public int deleteAll(List<Long> ids);

    public int countByTypes(Set<Long> ids, MessageType type);

    /**
     * Returns a long, the same type as localId and as the ids taken by the lookup and delete
     * methods.
     */
    public long insert(Message message);

    public List<String> getNames(String chatKey, String excludeName);

    public List<Long> getIdsForPair(String senderName, String recipientName);

    public List<Message> getMessages(String chatKey, String name, int limit);

    public List<Long> getIds(String name, String chatKey, long fromId);

    public List<Message> getMessagesInRange(String senderName, String recipientName, long fromId, long toId, int limit);

    public List<Message> getMessagesByType(String chatKey, String name, long lastId, long firstId, int limit, MessageType messageType);

    public List<Long> getIdsInRange(String name, String chatKey, long fromId, long toId, List<Long> idBlackList);

    public List<Message> getMessagesByState(String senderName, String recipientName, MessageState state, int limit);

    public List<Message> getMessagesByIds(List<Long> ids, MessageState state);

    public List<String> getNamesByIds(Set<Long> ids);

    public List<Message> getMessagesByStateLimit(MessageState state, int limit);

    public Message getLatest();

    public Message getByIndex(int index);

    public Message getById(long localId);

    public Message getByUid(String messageId);

    public int updateText(long localId, String text, int status);

    public int deleteByChat(String chatKey, List<Long> ids);

    public int deleteNames(List<String> ids);

    public int update(Message message);

    public List<Message> getMessagesPage(String senderName, String recipientName, long fromLocalId, long toLocalId, int limit);

    public Message getByKey(String key);

    public Message getPair(String senderName, String recipientName);

    public int countByChat(String chatKey);

    public int countPair(String name, String chatKey);

    public List<Long> getIdsByNames(List<String> names);

    public void save(Message message);
}

package garteto.channel;

import im.bato.common.model.MessageType;

import java.util.List;

import garteto.model3.Message;

/**
 * Queries over stored messages, keyed by a peer id, a message id or a cache key.
 */
public interface MessageQuery {

    List<Message> loadRecent(String peerId, int limit);

    List<Long> loadIds(String peerId, long minId);

    List<Message> loadPage(String peerId, long lastId, final int size);

    /**
     * min and max bound the range, and limit caps the number of returned messages.
     */
    List<Message> loadRange(String peerId, long min, long max, final int limit);

    List<Message> loadByType(String peerId, long min, long max, final MessageType type, final int limit);

    List<Long> filterIds(String peerId, final long min, final long max, final List<Long> ids);

    Message findById(String msgId);

    List<String> getPaths(String cacheKey);

    List<Long> getIds(String cacheKey);

    int countMessages(String peerId);

}

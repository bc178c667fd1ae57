/*
 * Callbacks for events in a message's life, from sending and delivery through editing, deletion,
 * failure, pinning and forwarding.
 */
package garteto.messages;

import garteto.model3.Message;

public interface MessageListener {

    void onSent(Message message);

    void onDelivered(Message message);

    void onRead(Message message);

    void onEdited(Message message);

    void onDeleted(Message message);

    void onFailed(Message message);

    void onPinned(Message message);

    void onForwarded(Message message);
}

package garteto.messageevent;

/**
 * Carries no data; posted after a message was stored to be sent, so the sender can pick it up.
 */
public class MessageQueuedEvent {
}

package garteto.chat;

/**
 * Carries no data; the type of the event is the whole message.
 */
public class RetrySendEvent {
}

package garteto.nearbyevent;

/**
 * Carries no data; posted after the cached incoming conversation requests were replaced by the
 * server's list.
 */
public class ConversationRequestsLoadedEvent {
}

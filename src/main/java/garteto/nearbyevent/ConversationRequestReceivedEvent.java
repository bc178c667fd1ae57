package garteto.nearbyevent;

/**
 * Carries no data; posted after an incoming conversation request was added to the cache.
 */
public class ConversationRequestReceivedEvent {
}

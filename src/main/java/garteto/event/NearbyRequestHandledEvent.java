package garteto.event;

/**
 * Carries no data; posted after an incoming conversation request was accepted or rejected and
 * dropped from the cache.
 */
public class NearbyRequestHandledEvent {
}

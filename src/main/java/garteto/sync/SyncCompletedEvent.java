package garteto.sync;

/**
 * Carries no data; tells the contact lists that a contact sync has finished.
 */
public class SyncCompletedEvent {
}

package garteto.event;

/**
 * Carries no data; posted after the nearby visibility setting has been stored.
 */
public class NearbySettingChangedEvent {
}

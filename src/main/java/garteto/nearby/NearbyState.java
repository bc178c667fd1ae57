/*
 * Screen states; updateState treats the first five as blocking and stops location updates in them.
 */
package garteto.nearby;

public enum NearbyState {
    INCOMPLETE_PROFILE,
    NOT_CONNECTED,
    NEARBY_DISABLE,
    HAS_NOT_PERMISSION,
    LOCATION_SERVICE_OFF,
    SEARCHING,
    EMPTY,
    FOUND,
}

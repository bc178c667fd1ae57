/*
 * Receives a new latitude and longitude pair when the location changes.
 */
package garteto.nearby;

public interface NearbyLocationListener {
    void onLocationChanged(double latitude, double longitude);
}

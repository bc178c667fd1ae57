// Stand-in for SmartLocation (io.nlopez.smartlocation, not served here): only the members the app calls.
package io.nlopez.smartlocation.location.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

/**
 * Reports whether the device's location services are switched on.
 */
public class LocationState {
    private final LocationManager locationManager;

    public LocationState(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean locationServicesEnabled() {
        if (locationManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled();
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}

// Stand-in for SmartLocation (io.nlopez.smartlocation, not served here): only the members the app calls.
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}

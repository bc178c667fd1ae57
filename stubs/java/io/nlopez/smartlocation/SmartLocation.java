// Stand-in for SmartLocation (io.nlopez.smartlocation, not served here): only the members the app calls.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.utils.LocationState;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Location updates through the system LocationManager.
 */
public class SmartLocation {
    // One control per application context, so stop() from any screen ends the updates another
    // screen started.
    private static final Map<Context, LocationControl> CONTROLS = new WeakHashMap<>();

    private final Context context;

    private SmartLocation(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        synchronized (CONTROLS) {
            LocationControl control = CONTROLS.get(context);
            if (control == null) {
                control = new LocationControl(context);
                CONTROLS.put(context, control);
            }
            return control;
        }
    }

    public static class LocationControl {
        private final Context context;
        private final LocationManager locationManager;
        /**
         * Starts at MEDIUM accuracy with zero interval and distance, unlike SmartLocation, whose
         * LocationControl starts with its BEST_EFFORT params.
         */
        private LocationParams params = new LocationParams.Builder().build();
        private LocationListener systemListener;

        LocationControl(Context context) {
            this.context = context;
            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        public LocationControl config(LocationParams params) {
            this.params = params;
            return this;
        }

        public LocationState state() {
            return new LocationState(context);
        }

        /**
         * Replaces any running updates. The last known fix of the chosen provider, if any, is
         * delivered first; without the location permission nothing is delivered.
         */
        public void start(final OnLocationUpdatedListener listener) {
            stop();
            // The provider is always one of the system LocationManager's own, unlike
            // SmartLocation, whose default provider asks Google Play Services for locations and
            // falls back to LocationManager only when those are not available.
            String provider = chooseProvider();
            if (provider == null) {
                return;
            }
            LocationListener newListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationUpdated(location);
                }

                @Override
                public void onStatusChanged(String changedProvider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String enabledProvider) {
                }

                @Override
                public void onProviderDisabled(String disabledProvider) {
                }
            };
            try {
                Location lastKnown = locationManager.getLastKnownLocation(provider);
                locationManager.requestLocationUpdates(provider, params.getInterval(), params.getDistance(),
                        newListener, Looper.getMainLooper());
                systemListener = newListener;
                if (lastKnown != null) {
                    listener.onLocationUpdated(lastKnown);
                }
            } catch (SecurityException e) {
                systemListener = null;
            }
        }

        public void stop() {
            if (systemListener != null && locationManager != null) {
                locationManager.removeUpdates(systemListener);
            }
            systemListener = null;
        }

        /**
         * GPS for high accuracy, the network for medium and low, the passive provider for the
         * lowest; an enabled provider is taken instead when the preferred one is off.
         */
        private String chooseProvider() {
            if (locationManager == null) {
                return null;
            }
            String preferred;
            switch (params.getAccuracy()) {
                case HIGH:
                    preferred = LocationManager.GPS_PROVIDER;
                    break;
                case LOWEST:
                    preferred = LocationManager.PASSIVE_PROVIDER;
                    break;
                default:
                    preferred = LocationManager.NETWORK_PROVIDER;
            }
            String[] candidates = {preferred, LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
            for (String candidate : candidates) {
                if (locationManager.getAllProviders().contains(candidate)
                        && locationManager.isProviderEnabled(candidate)) {
                    return candidate;
                }
            }
            return null;
        }
    }
}

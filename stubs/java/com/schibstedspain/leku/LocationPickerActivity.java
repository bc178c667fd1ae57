// Stand-in for Leku (com.schibstedspain.leku, not served here): only the members the app calls.
package com.schibstedspain.leku;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A map on which a tap marks the place; the confirm button returns its "latitude" and "longitude"
 * as double extras. The map opens on the device's last known location when one is available.
 * This stand-in does no address lookup or place search, so the geocoding key, zip code and
 * places options only travel in the intent. Like the library's own activity, it has to be
 * declared in the app manifest.
 */
public class LocationPickerActivity extends Activity {

    static final String LATITUDE = "latitude";
    static final String LONGITUDE = "longitude";
    static final String GEOLOC_API_KEY = "geoloc_api_key";
    static final String ENABLE_ZIP_CODE = "enable_zip_code";
    static final String ENABLE_GOOGLE_PLACES = "enable_google_places";
    static final String ENABLE_SATELLITE_VIEW = "enable_satellite_view";
    private static final float INITIAL_ZOOM = 15f;

    private MapView mapView;
    private Button confirmButton;
    private LatLng pickedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        mapView = new MapView(this);
        root.addView(mapView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        confirmButton = new Button(this);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(v -> returnPickedPosition());
        root.addView(confirmButton, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this::onMapReady);
    }

    private void onMapReady(GoogleMap map) {
        // The satellite option only chooses the starting map type here: hybrid unless
        // withSatelliteViewHidden was called. There is no button to switch views. In the library
        // the option instead shows such a button, and withSatelliteViewHidden hides it.
        map.setMapType(getIntent().getBooleanExtra(ENABLE_SATELLITE_VIEW, true)
                ? GoogleMap.MAP_TYPE_HYBRID : GoogleMap.MAP_TYPE_NORMAL);
        map.setOnMapClickListener(position -> {
            pickedPosition = position;
            map.clear();
            map.addMarker(new MarkerOptions().position(position));
            confirmButton.setEnabled(true);
        });
        Location lastKnown = lastKnownLocation();
        if (lastKnown != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(lastKnown.getLatitude(), lastKnown.getLongitude()), INITIAL_ZOOM));
        }
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // Without the location permission the map opens on its default position.
        }
        return best;
    }

    private void returnPickedPosition() {
        if (pickedPosition == null) {
            return;
        }
        // Only the two coordinates go into the result. The library's activity also returns the
        // picked address and zip code, which this stub never sets, so reading those extras from
        // its result gives null.
        Intent result = new Intent();
        result.putExtra(LATITUDE, pickedPosition.latitude);
        result.putExtra(LONGITUDE, pickedPosition.longitude);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    public static class Builder {
        private String geolocApiKey;
        private boolean zipCodeEnabled = true;
        private boolean googlePlacesEnabled;
        private boolean satelliteViewEnabled = true;

        public Builder withGeolocApiKey(String apiKey) {
            this.geolocApiKey = apiKey;
            return this;
        }

        public Builder withZipCodeHidden() {
            this.zipCodeEnabled = false;
            return this;
        }

        public Builder withGooglePlacesEnabled() {
            this.googlePlacesEnabled = true;
            return this;
        }

        public Builder withSatelliteViewHidden() {
            this.satelliteViewEnabled = false;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, LocationPickerActivity.class);
            intent.putExtra(GEOLOC_API_KEY, geolocApiKey);
            intent.putExtra(ENABLE_ZIP_CODE, zipCodeEnabled);
            intent.putExtra(ENABLE_GOOGLE_PLACES, googlePlacesEnabled);
            intent.putExtra(ENABLE_SATELLITE_VIEW, satelliteViewEnabled);
            return intent;
        }
    }
}

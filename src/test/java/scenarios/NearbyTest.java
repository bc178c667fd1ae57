package scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static scenarios.ChannelProfileTest.shows;
import static scenarios.ChannelProfileTest.tap;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Jobs 71, 72 and 74: the nearby screen with the location permission granted and no stored
 * location waits for a fix, sends it and lists the people near; an accepted request's chat shows
 * its preview in the conversation list. The people near are other clients of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    @BeforeClass public static void up() throws Exception {
        Drive.server0();
    }
    @AfterClass public static void down() { Drive.stop(); }

    static final long BORN_1995 = 788918400000L;

    /** Someone with what the nearby search needs: a birth date, a gender and a photo. */
    static Peer person(String number, String name) throws Exception {
        Peer peer = Peer.login(number, name);
        Map<String, Object> update = new HashMap<>();
        update.put("birthDate", BORN_1995);
        update.put("gender", "FEMALE");
        peer.api("/current-user/update", update);
        peer.avatar();
        return peer;
    }

    static Peer at(Peer peer, double latitude, double longitude) throws Exception {
        Map<String, Object> at = new HashMap<>();
        at.put("latitude", latitude);
        at.put("longitude", longitude);
        peer.api("/current-user/location", at);
        return peer;
    }

    /** The device: location permission granted, location on, no fix known yet. */
    static LocationManager device() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locations).setLocationEnabled(true);
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        return locations;
    }

    @Test public void waitsForAFixSendsItAndListsThePeopleNear() throws Exception {
        at(person("9122871001", "Pia Near"), 35.7010, 51.4010);
        at(person("9122871002", "Pam Near"), 35.7020, 51.4020);
        Peer me = person("9122871000", "Ann Seeker");
        LocationManager locations = device();

        Drive.start();
        Drive.login("9122871000", "Ann Seeker");
        Drive.tab(2);
        tap("Turn on");
        assertTrue(shows("Looking for people nearby…"));

        // the system's location provider reports a fix
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(35.7000);
        fix.setLongitude(51.4000);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(locations).simulateLocation(fix);
        Drive.settle(1500);
        assertEquals(35.7000, (Double) Peer.state("users." + me.userId + ".latitude"), 1e-6);

        // results are shown ten seconds after they arrive
        Drive.settle(10500);
        assertTrue(shows("143 m away"));
        assertTrue(shows("286 m away"));
    }

    @Test public void acceptedRequestShowsItsPreviewInTheConversationList() throws Exception {
        Peer pia = at(person("9122874001", "Pia Asker"), -33.8600, 151.2100);
        Peer me = at(person("9122874000", "Ann Answerer"), -33.8610, 151.2110);
        Map<String, Object> search = new HashMap<>();
        search.put("distance", 3000000);
        pia.api("/current-user/nearby", search);
        Map<String, Object> request = new HashMap<>();
        request.put("nearbyId", Peer.state("nearby.aliases." + me.userId));
        request.put("message", "Coffee?");
        pia.api("/current-user/conversation-request", request);
        device();

        Drive.start();
        Drive.login("9122874000", "Ann Answerer");
        Drive.tab(2);
        tap("Turn on");
        tap("Pia Asker");
        tap("Accept");
        Drive.tab(0);
        assertTrue(shows("You accepted the chat request of Pia Asker"));
    }
}

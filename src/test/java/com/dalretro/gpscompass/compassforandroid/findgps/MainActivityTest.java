/*
 * Drives MainActivity under Robolectric. Each test gets a fresh activity from start(), which also
 * captures the map its fragment handed out and the shadow LocationManager. fix feeds a location
 * through that shadow, shown waits for the title to settle, and assertDrawn reads the markers and
 * polygons that the map recorded. Address text comes from the local geocoding service, started
 * once for the class, or from a shadowed Geocoder in one test.
 */
package com.dalretro.gpscompass.compassforandroid.findgps;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static android.location.LocationManager.PASSIVE_PROVIDER;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;

import com.dalretro.gpscompass.compassforandroid.findgps.trangyeu.MapManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import geocode.GeocodeService;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/** Starts MainActivity as Robolectric does, gives it fixes and reads its title and the stand-in map. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    GoogleMap map;
    ShadowLocationManager locations;

    @BeforeClass
    public static void startService() throws Exception {
        // Runs before any activity is built, so the geocode.url property it sets already points at
        // its port when the first lookup happens.
        GeocodeService.start();
    }

    @Before
    public void start() {
        // setupActivity takes the activity through create, start and resume, so the fragment is
        // added and GPS updates are requested before each test body runs.
        activity = Robolectric.setupActivity(MainActivity.class);
        ((MapFragment) activity.getFragmentManager().findFragmentById(android.R.id.content)).getMapAsync(m -> map = m);
        locations = shadowOf(activity.getSystemService(LocationManager.class));
    }

    Location location(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    void fix(String provider, double latitude, double longitude) {
        // Moving the clock 2 s first keeps successive fixes past the 2000 ms minimum interval
        // MainActivity asked for; 48.85,2.35 to 48.86,2.36 is over a kilometre, far beyond the 10
        // m minimum.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        locations.simulateLocation(location(provider, latitude, longitude));
        shadowOf(getMainLooper()).idle();
    }

    /** Idles the main looper until the title is the expected one, or for about two seconds. */
    String shown(String expected) throws InterruptedException {
        // This runs at most 40 rounds of 50 ms, about 2 s. Sleeping as well as idling lets work
        // outside the main looper finish before its posted results are run.
        for (int i = 0; i < 40 && !expected.contentEquals(activity.getTitle()); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The title is returned even after a timeout, so the caller's assertEquals reports what
        // was actually shown.
        return activity.getTitle().toString();
    }

    /** One blue "My Location" marker at the last point, and the track through all of them. */
    void assertDrawn(LatLng... track) {
        assertEquals(1, map.markers.size());
        Marker marker = map.markers.get(0);
        assertEquals("My Location", marker.title);
        assertEquals(BitmapDescriptorFactory.HUE_BLUE, marker.icon.hue, 0);
        assertEquals(track[track.length - 1], marker.position);
        assertEquals(1, map.polygons.size());
        assertEquals(Arrays.asList(track), map.polygons.get(0).points);
    }

    @Test
    public void startSetsUpTheMapAndEachFixDrawsItsAddressMarkerAndTrack() throws Exception {
        UiSettings ui = map.getUiSettings();
        assertTrue(ui.allGesturesEnabled && ui.zoomControlsEnabled && ui.myLocationButtonEnabled && ui.mapToolbarEnabled);
        assertTrue(map.myLocationEnabled && map.markerClickListener instanceof MapManager);
        assertEquals(map.markerClickListener, map.myLocationChangeListener);
        fix(GPS_PROVIDER, 48.85, 2.35);
        // The expected text is the local service's answer, built from the latlng parameter exactly
        // as it was sent.
        assertEquals("Near 48.85,2.35", shown("Near 48.85,2.35"));
        fix(GPS_PROVIDER, 48.86, 2.36);
        assertEquals("Near 48.86,2.36", shown("Near 48.86,2.36"));
        assertDrawn(new LatLng(48.85, 2.35), new LatLng(48.86, 2.36));

        Marker marker = map.markers.get(0);
        assertTrue(map.markerClickListener.onMarkerClick(marker));
        assertTrue(marker.infoWindowShown);
    }

    @Test
    public void aPlaceTheServiceCannotNameLeavesWait() throws Exception {
        fix(GPS_PROVIDER, 90, 0);
        // At latitude 90 the service returns no results, and "never" cannot match, so shown waits
        // the full 2 s before reading the unchanged "Wait...".
        assertEquals("Wait...", shown("never"));
    }

    @Implements(Geocoder.class)
    public static class AnsweringGeocoder {
        /**
         * Ignores the coordinates and maxResults and always answers with one address line; under
         * this shadow the title is expected to show that line.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "1 Device Street");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = AnsweringGeocoder.class)
    public void showsTheDeviceGeocodersAddress() throws Exception {
        fix(GPS_PROVIDER, 48.85, 2.35);
        assertEquals("1 Device Street", shown("1 Device Street"));
    }

    @Test
    public void myLocationLayerFiredFirstDrawsTheMarkerAndTrack() {
        // Calling the my-location listener directly, with no provider fix, must draw the same
        // marker and track.
        map.myLocationChangeListener.onMyLocationChange(location(GPS_PROVIDER, 1, 2));
        assertDrawn(new LatLng(1, 2));
    }

    @Test
    public void withGpsOffItOpensTheSettingsAndGoesOnWithTheBestEnabledProvider() {
        locations.setProviderEnabled(GPS_PROVIDER, false);
        locations.setProviderEnabled(NETWORK_PROVIDER, true);
        // start() runs again so that a new activity is created with GPS off; it must open the
        // location settings and still draw fixes from the network provider.
        start();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        fix(NETWORK_PROVIDER, 1, 2);
        assertDrawn(new LatLng(1, 2));
        locations.setProviderEnabled(NETWORK_PROVIDER, false);
        locations.setProviderEnabled(PASSIVE_PROVIDER, false);
        start();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aDisabledProviderDrawsNothingUntilOnProviderEnabledRegistersAgain() {
        locations.setProviderEnabled(GPS_PROVIDER, false);
        // Idling first lets the disabled callback run before GPS is enabled again through the
        // shadow, and that alone does not bring drawing back.
        shadowOf(getMainLooper()).idle();
        locations.setProviderEnabled(GPS_PROVIDER, true);
        fix(GPS_PROVIDER, 1, 2);
        assertTrue(map.markers.isEmpty() && map.polygons.isEmpty());
        ((MapManager) map.markerClickListener).onProviderEnabled(GPS_PROVIDER);
        fix(GPS_PROVIDER, 3, 4);
        assertDrawn(new LatLng(3, 4));
    }

    @Test
    public void addLineDrawsARedAndMagentaSegment() {
        LatLng a = new LatLng(1, 2), b = new LatLng(3, 4);
        ((MapManager) map.markerClickListener).addLine(a, b);
        Polygon line = map.polygons.get(0);
        assertEquals(Arrays.asList(a, b), line.points);
        assertTrue(line.fillColor == Color.RED && line.strokeColor == Color.MAGENTA && line.strokeWidth == 10);
    }
}

package com.dalretro.gpscompass.compassforandroid.findgps;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.sun.net.httpserver.HttpServer;

import geocode.GeocodeService;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Starts MainActivity as Robolectric does, gives it GPS fixes and reads what it shows. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static HttpServer service;
    MainActivity activity;

    @BeforeClass
    public static void startService() throws Exception {
        service = GeocodeService.start();
    }

    @AfterClass
    public static void stopService() {
        service.stop(0);
    }

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    void fix(double latitude, double longitude) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    /** Idles the main looper until the title is the expected one, or for about two seconds. */
    String shown(String expected) throws InterruptedException {
        for (int i = 0; i < 40 && !expected.contentEquals(activity.getTitle()); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity.getTitle().toString();
    }

    @Test
    public void showsTheWebAddressOfTheLatestFix() throws Exception {
        fix(48.85, 2.35);
        assertEquals("Near 48.85,2.35", shown("Near 48.85,2.35"));
        fix(48.86, 2.36);
        assertEquals("Near 48.86,2.36", shown("Near 48.86,2.36"));
    }

    @Test
    public void aPlaceTheServiceCannotNameLeavesWait() throws Exception {
        fix(90, 0);
        assertEquals("Wait...", shown("never"));
    }

    @Implements(Geocoder.class)
    public static class AnsweringGeocoder {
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
        fix(48.85, 2.35);
        assertEquals("1 Device Street", shown("1 Device Street"));
    }
}

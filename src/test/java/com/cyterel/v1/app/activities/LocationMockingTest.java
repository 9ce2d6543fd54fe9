/*
 * Feeds the app location fixes flagged as mocked through Robolectric's LocationManager shadow and
 * checks the screen that reacts to them. openMockingScreen injects the mocked fixes, waits for one
 * location request to complete, and builds the LocationMockingActivity that the app started. The
 * tests then check three things: back does not close the screen, its button leads to developer
 * settings, and a pause and resume closes it once the data layer's last observed fix is no longer
 * mocked.
 */
package com.cyterel.v1.app.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.cyterel.analytics.PremiseEvent;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.LocationMode;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A mocked position sends the worker to the screen that asks to turn mocking off; the screen stays
 * until a fix comes without mocking.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationMockingTest {

    @Test
    public void aMockedPositionOpensTheMockingScreenWhichLeadsToSettings() {
        LocationMockingActivity screen = openMockingScreen().get();
        // Back is swallowed, so the worker cannot simply dismiss the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.go_to_settings).performClick();
        AppHost.idle();
        // The button opens the developer settings page, where mock locations are switched, and
        // closes the screen.
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS,
                Shadows.shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theMockingScreenClosesOnReturnOnceAFixIsNoLongerMocked() {
        ActivityController<LocationMockingActivity> screen = openMockingScreen();
        // Returning while fixes are still mocked leaves the screen open.
        screen.pause().resume();
        assertFalse(screen.get().isFinishing());

        // An ordinary position is set again without a mock flag, so later fixes can come in
        // unmocked.
        AppHost.setPosition(12.9716, 77.5946);
        // The first requests may still get the mocked fixes that the provider held; a later one a fresh fix.
        for (int i = 0; i < 50 && !lastFixIsReal(); i++) {
            // Up to 50 requests, each waiting for a single fix; the loop stops as soon as the last
            // observed fix is unmocked.
            awaitOneFix();
            AppHost.idle();
        }
        // The screen checks the fix again on resume, and this time it finishes.
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
    }

    private static ActivityController<LocationMockingActivity> openMockingScreen() {
        // Both the GPS and the network provider report the same coordinates flagged as mock, so
        // whichever provider the app listens to delivers a mocked fix.
        AppHost.setPosition(12.9716, 77.5946);
        LocationManager manager = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location mocked = new Location(provider);
            mocked.setLatitude(12.9716);
            mocked.setLongitude(77.5946);
            mocked.setAccuracy(10f);
            // Both the wall-clock time and the elapsed-realtime time are set to now, so the fix
            // reads as just taken.
            mocked.setTime(System.currentTimeMillis());
            mocked.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            mocked.setMock(true);
            Shadows.shadowOf(manager).simulateLocation(mocked);
        }
        // Handling this fix makes the app start the mocking screen from the application context,
        // which is read below.
        awaitOneFix();

        Intent next = Shadows.shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(LocationMockingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LocationMockingActivity.class, next).setup();
    }

    private static boolean lastFixIsReal() {
        Optional<LocationMeasurement> last = AppHost.data().getLastObservedLocation();
        // False when nothing has been observed yet, so the retry loop keeps asking.
        return last.isPresent() && !last.get().isMockLocationEnabled();
    }

    private static void awaitOneFix() {
        // Blocks through AppHost.await until the subscription delivers a measurement; the request
        // asks with a 5000 timeout and the lowest known LocationMode, so any fix satisfies it.
        AppHost.<LocationMeasurement>await(s -> AppHost.data().subscribeToNewLocationUpdatesWithTimeout(null, 5000, 1, 0,
                LocationMode.lowestKnownQuality(), s, PremiseEvent.OBS_LOCATION_ACQUISITION));
    }
}

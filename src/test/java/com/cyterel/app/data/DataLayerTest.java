/*
 * Exercises the data managers end to end under Robolectric against a stub app server that the
 * class rule shares across all tests. Before each test a known worker signs in through the
 * Facebook social login, so every test runs logged in and uses the same DataManager field. Each
 * asynchronous call hands a subscriber to DataManager, and await turns it into a blocking result
 * or throws AwaitedError carrying the failure. The tests cover profile and ledger fetches, nearby
 * places and their tasks, saving an observation with battery state, calls the server refuses, and
 * GPS-only location updates delivered through a main-thread scheduler that runs posted work
 * synchronously.
 */
package com.cyterel.app.data;

import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.retrofit.PremiseServerHandledException;
import com.cyterel.app.data.retrofit.UnauthorizedException;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.LocationMode;
import com.cyterel.model.LoginProvider;
import com.cyterel.model.ObservationUuid;
import com.cyterel.model.PaypalAccountRequest;
import com.cyterel.model.Place;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.UserContext;
import com.cyterel.model.WorkerProfile;
import com.cyterel.model.facebook.FacebookProviderLoginToken;
import com.cyterel.model.ItemTask;
import com.cyterel.model.local.PointsAndObservationCounts;
import com.cyterel.model.local.TaskLoadInContext;
import com.cyterel.model.requestreply.AuthenticateResponse;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.util.NextSubscriber;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import static com.cyterel.testing.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The data managers, through the graph PremiseApp builds, against the stub app server.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * One stub server serves every test in the class. The observation test later reads back what
     * it stored through knownWorkerObservations.
     */
    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    /**
     * Replaced before each test by signIn, so no state carries over between tests through this
     * field.
     */
    private DataManager data;

    @Before
    public void signIn() {
        data = AppHost.data();
        // The stub accepts this token as the known worker. Every later test depends on this login,
        // and the forged-token case below shows other tokens are refused.
        AuthenticateResponse response = await(s -> data.authenticateToPremiseViaSocialProvider(null,
                new FacebookProviderLoginToken("facebook-token:fb-known-worker"), LoginProvider.FACEBOOK, s));
        assertNotNull(response.authCookie);
        assertTrue(data.isLoggedIn());
    }

    @Test
    public void fetchesTheProfileAndPoints() {
        WorkerProfile profile = await(s -> data.fetchUpdatedWorkerProfileAndPointsAndPlaces(null, true, s));
        assertEquals("Asha Rao", profile.displayName());
        // The fetch also caches the profile, so the logged-in profile read synchronously matches
        // what the server returned.
        assertEquals("Asha Rao", data.getLoggedInWorkerProfile().displayName());
        PointsAndObservationCounts points = await(s -> data.subscribeToLedgerUpdates(s));
        // The ledger subscription delivers the stub's point totals for this worker. The bank's
        // redeemable count is the value checked.
        assertEquals(1200, points.pointsData.bank.redeemable);
    }

    @Test
    public void fetchesPlacesAndTasksNearAPointAndKeepsThem() {
        android.location.Location here = new android.location.Location("gps");
        here.setLatitude(12.9717);
        here.setLongitude(77.5947);
        here.setTime(System.currentTimeMillis());
        // Wraps the fix at this point in high accuracy mode. The places below are ranked by
        // distance from it.
        Optional<LocationMeasurement> cornerShop = Optional.of(LocationMeasurement.create(here, false,
                new ArrayList<com.cyterel.model.PackageName>(), com.cyterel.model.LocationMode.HIGH_ACCURACY));
        List<Place> places = await(s -> data.fetchNearbyPlaces(null, cornerShop, s));
        List<String> names = new ArrayList<>();
        for (Place place : places) {
            names.add(place.name());
        }
        // Nearest first; the airport, 30 km off, is out of reach.
        assertEquals(java.util.Arrays.asList("Corner Shop", "Market Hall", "Pharmacy"), names);
        // Fetched places are also written to disk, and reading them back gives an equal list in
        // the same order.
        assertEquals(places, data.getNearbyPlacesFromDisk());

        // Loads assignments so the task subscription below has stored tasks to return.
        assertTrue(await(s -> data.fetchAssignmentsAndNearbyPlaces(null, null, s)));
        // The context is narrowed to the nearest place, Corner Shop, so only tasks available there
        // are expected.
        Pair<List<ItemTask>, TaskLoadInContext> atShop = await(s -> data.subscribeToItemTasksInContext(
                UserContext.create(Optional.of(places.get(0))), new ArrayList<>(), s));
        List<String> prompts = new ArrayList<>();
        for (ItemTask task : atShop.first) {
            prompts.add(task.workItem().shortPrompt());
        }
        assertTrue(prompts.toString(), prompts.contains("Price of a litre of milk"));
        // Only the places with place tasks are kept as places with work.
        List<String> placesWithWork = new ArrayList<>();
        for (com.cyterel.model.local.PlaceWithTasks place : atShop.second.places) {
            placesWithWork.add(place.place.name());
        }
        assertEquals(java.util.Arrays.asList("Corner Shop", "Market Hall"), placesWithWork);
    }

    @Test
    public void postsAnObservationThatTheServerKeeps() {
        // Sets the simulated device position near the shop before assignments are fetched.
        AppHost.setPosition(12.9716, 77.5946);
        assertTrue(await(s -> data.fetchAssignmentsAndNearbyPlaces(null, null, s)));
        // The unrestricted context is not tied to any place, which is where the "Add this place"
        // task is looked for.
        Pair<List<ItemTask>, TaskLoadInContext> anywhere = await(s -> data.subscribeToItemTasksInContext(
                UserContext.UNRESTRICTED, new ArrayList<>(), s));
        ItemTask newPlace = null;
        // If more than one task matches, the loop keeps the last one.
        for (ItemTask task : anywhere.first) {
            if (task.workItem().shortPrompt().equals("Add this place")) {
                newPlace = task;
            }
        }
        assertNotNull(newPlace);
        // The phone charges over USB at 45%; the observation carries that state.
        AppHost.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        // A random uuid, no earlier upload, and two timestamps both set to now. The item task ties
        // the observation to the found task.
        UploadWithLocalPhoto.Builder builder = new UploadWithLocalPhoto.Builder(ObservationUuid.createRandom(),
                Optional.<UploadWithLocalPhoto>absent(), System.currentTimeMillis(), System.currentTimeMillis())
                .setItemTask(newPlace);
        // Completes only after the save, so the server should already hold the observation when it
        // is read below.
        UploadWithLocalPhoto saved = await(s -> data.saveObservation(null, builder, s, false));
        assertTrue(saved.complete());

        JsonNode kept = SERVER.knownWorkerObservations(1).get(0);
        assertEquals(saved.uuid().toString(), kept.path("uuid").asText());
        assertEquals("USB_CHARGING", kept.path("battery_info").path("charging_state").asText());
        // The broadcast's level 45 over scale 100 gives the 0.45 the server stored.
        assertEquals(0.45, kept.path("battery_info").path("battery_level").asDouble(), 0.001);
    }

    @Test
    public void aRefusedCallReportsTheServersReason() {
        try {
            // The explicit type witness is needed because the result is discarded, so no
            // assignment can fix await's type parameter.
            AppHost.<WorkerProfile>await(s -> data.savePayPalAccount(null, new PaypalAccountRequest(1, "not-an-email"), s));
            fail("a bad address was accepted");
        } catch (AppHost.AwaitedError e) {
            // The cause carries the server's own message text, not a client-built one.
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof PremiseServerHandledException);
            assertEquals("Enter a valid PayPal email address", ((PremiseServerHandledException) e.getCause()).message);
        }
        try {
            AppHost.<AuthenticateResponse>await(s -> data.authenticateToPremiseViaSocialProvider(null, new FacebookProviderLoginToken("forged"),
                    LoginProvider.FACEBOOK, s));
            fail("a forged token was accepted");
        } catch (AppHost.AwaitedError e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof UnauthorizedException);
        }
    }

    @Test
    public void aPhoneWithGpsAloneKeepsSendingFixesWhenItsRequestRunsBeforeTheStartReturns() {
        AppHost.setPosition(12.9716, 77.5946);
        LocationManager manager = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        // With the network provider off, GPS is the only provider left to supply fixes.
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        List<LocationMeasurement> fixes = new ArrayList<>();
        // The main thread runs what is handed to it before the handing thread goes on, as it can
        // when updates start from another thread.
        RxAndroidPlugins.getInstance().reset();
        // On the main thread, work runs inline. From any other thread, it is posted to the main
        // looper and the caller blocks for up to five seconds until it finishes. This forces work
        // handed to the main thread to complete before the handing thread continues. Timeouts and
        // failures surface as AssertionError.
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override public Scheduler getMainThreadScheduler() {
                return Schedulers.from(command -> {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        command.run();
                        return;
                    }
                    FutureTask<Void> onMain = new FutureTask<>(command, null);
                    new Handler(Looper.getMainLooper()).post(onMain);
                    try {
                        onMain.get(5, TimeUnit.SECONDS);
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                });
            }
        });
        try {
            data.subscribeToNewLocationUpdatesWithTimeout(null, 5000, 2, 0, LocationMode.lowestKnownQuality(),
                    new NextSubscriber<LocationMeasurement>() {
                        @Override public void safeOnNext(LocationMeasurement fix) {
                            fixes.add(fix);
                        }
                    }, PremiseEvent.OBS_LOCATION_ACQUISITION);
            // Idles at most 200 times while waiting for the first fix, so a missing fix fails the
            // assertion below instead of hanging.
            for (int i = 0; i < 200 && fixes.isEmpty(); i++) {
                AppHost.idle();
            }
        } finally {
            // Reset in finally so the synchronous hook cannot leak into other tests, even if
            // subscribing throws.
            RxAndroidPlugins.getInstance().reset();
        }
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(12.9740);
        moved.setLongitude(77.5990);
        moved.setAccuracy(10f);
        moved.setTime(System.currentTimeMillis());
        moved.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // This second fix arrives after the hook is removed. It checks that the request registered
        // during start keeps delivering updates.
        Shadows.shadowOf(manager).simulateLocation(moved);
        for (int i = 0; i < 200 && fixes.size() < 2; i++) {
            AppHost.idle();
        }
        assertEquals(2, fixes.size());
        // The second fix is the simulated move, not a repeat of the start position.
        assertEquals(12.9740, fixes.get(1).latitude(), 1e-6);
    }
}

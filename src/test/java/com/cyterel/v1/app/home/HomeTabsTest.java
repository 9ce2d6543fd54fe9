/*
 * Robolectric tests that build HomeActivity against the class-wide AppHost.Server rule and drive
 * it the way a user or the system would: tab clicks, the place list, a low-memory callback and a
 * dropped network. Each test signs a worker in through AppHost before the activity is built, then
 * calls AppHost.settle after each action before it asserts. The expected names and figures, such
 * as "Asha Rao", "1200 points" and "Corner Shop", must match the data that the sign-in helpers and
 * the server give this worker.
 */
package com.cyterel.v1.app.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.model.WorkerProfile;
import com.cyterel.model.local.PlaceWithTasks;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Home's tabs show the worker's own data, or the waitlist; low memory and a lost connection bring up their warnings. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void theProfileTabShowsTheWorkerAndLowMemoryWarns() {
        AppHost.signInAtCornerShop();
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views and fragments exist when get() returns it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.settle();

        home.findViewById(R.id.tab_profile).performClick();
        AppHost.settle();
        assertEquals(home.getString(R.string.tab_profile), home.getSupportActionBar().getTitle().toString());
        assertTrue(home.findViewById(R.id.tab_profile).isSelected());
        assertEquals("Asha Rao", ((TextView) home.findViewById(R.id.profile_name)).getText().toString());
        TextView points = (TextView) home.findViewById(R.id.profile_points);
        // The points can show up after the name, so this polls up to 100 idle rounds and stops as
        // soon as the text matches; if it never does, the assertion below reports the last text
        // shown.
        for (int i = 0; i < 100 && !points.getText().toString().equals("1200 points"); i++) {
            AppHost.idle();
        }
        assertEquals("1200 points", points.getText().toString());

        // onLowMemory is called directly, as the system would call it, and the resulting dialog is
        // found by LowMemoryDialog.TAG.
        home.onLowMemory();
        AppHost.settle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(LowMemoryDialog.TAG));
    }

    @Test
    public void theWorkTabMarksThePlacesWithWorkAndListsThem() {
        AppHost.signInAtCornerShop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.settle();
        // Each assertion's message is the set's toString, so a failure shows every name that was
        // marked; Pharmacy must stay unmarked under this test's rule that only places with work
        // are marked.
        Set<String> marked = AppHost.markedOnMap(home);
        assertTrue(marked.toString(), marked.containsAll(Arrays.asList("Corner Shop", "Market Hall")));
        assertFalse(marked.toString(), marked.contains("Pharmacy"));

        // The place list slides in over the map; a place opens its categories.
        AppHost.shown(home.findViewById(R.id.place_list_bar)).performClick();
        AppHost.settle();
        ListView places = (ListView) home.findViewById(R.id.place_list);
        // shop stays -1 if no row matches; the instanceof check skips row items of any other type,
        // and a later match overwrites an earlier one.
        int shop = -1;
        for (int i = 0; i < places.getAdapter().getCount(); i++) {
            if (places.getAdapter().getItem(i) instanceof PlaceWithTasks
                    && ((PlaceWithTasks) places.getAdapter().getItem(i)).place.name().equals("Corner Shop")) {
                shop = i;
            }
        }
        places.performItemClick(AppHost.row(places, shop), shop, 0);
        // getNextStartedActivity takes the next intent the shadow recorded, so it is the one the
        // row click started.
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(PlaceSpecificCategoryActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aWaitlistedWorkerSeesTheWaitlistInsteadOfTheMap() {
        // Both the sign-in and the position are set before the activity is built, so its first
        // load runs with them.
        AppHost.signInThroughFacebook("fb-waitlisted-worker");
        AppHost.setPosition(12.9716, 77.5946);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.settle();
        TextView message = (TextView) home.findViewById(R.id.waitlisted_message);
        assertNotNull(message);
        assertEquals(home.getString(R.string.waitlisted_message), message.getText().toString());
    }

    @Test
    public void losingTheConnectionShowsTheBannerOnTheRedeemTab() {
        AppHost.signInAtCornerShop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_redeem).performClick();
        AppHost.settle();
        // The banner is the main_container inside map_connection_status_bar within the fragment
        // tagged "REDEEM"; while the network is up it must start out GONE.
        View banner = home.getSupportFragmentManager().findFragmentByTag("REDEEM").getView()
                .findViewById(R.id.map_connection_status_bar).findViewById(R.id.main_container);
        assertEquals(View.GONE, banner.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active NetworkInfo, getActiveNetworkInfo reports no connection, and the
        // awaited fetch that follows runs with none.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        AppHost.<WorkerProfile>await(s -> AppHost.data().fetchUpdatedWorkerProfileAndPointsAndPlaces(null, true, s));
        AppHost.frames(home.getWindow().getDecorView());
        // The call to AppHost.shown is the final check on the banner; its return value is not
        // used.
        AppHost.shown(banner);
    }
}

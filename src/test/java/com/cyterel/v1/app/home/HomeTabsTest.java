package com.cyterel.v1.app.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.cyterel.model.WorkerProfile;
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
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.settle();

        home.findViewById(R.id.tab_profile).performClick();
        AppHost.settle();
        assertEquals(home.getString(R.string.tab_profile), home.getSupportActionBar().getTitle().toString());
        assertTrue(home.findViewById(R.id.tab_profile).isSelected());
        assertEquals("Asha Rao", ((TextView) home.findViewById(R.id.profile_name)).getText().toString());
        TextView points = (TextView) home.findViewById(R.id.profile_points);
        for (int i = 0; i < 100 && !points.getText().toString().equals("1200 points"); i++) {
            AppHost.idle();
        }
        assertEquals("1200 points", points.getText().toString());

        home.onLowMemory();
        AppHost.settle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(LowMemoryDialog.TAG));
    }

    @Test
    public void theWorkTabMarksThePlacesWithWorkOnTheMap() {
        AppHost.signInAtCornerShop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.settle();
        Set<String> marked = AppHost.markedOnMap(home);
        assertTrue(marked.toString(), marked.containsAll(Arrays.asList("Corner Shop", "Market Hall")));
        assertFalse(marked.toString(), marked.contains("Pharmacy"));
    }

    @Test
    public void aWaitlistedWorkerSeesTheWaitlistInsteadOfTheMap() {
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
        View banner = home.findViewById(R.id.map_connection_status_bar).findViewById(R.id.main_container);
        assertEquals(View.GONE, banner.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        AppHost.<WorkerProfile>await(s -> AppHost.data().fetchUpdatedWorkerProfileAndPointsAndPlaces(null, true, s));
        AppHost.settle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}

package com.cyterel.v1.app.home;

import android.widget.TextView;

import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Home's tabs show the worker's own data, and low memory brings up its warning. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void theProfileTabShowsTheWorkerAndLowMemoryWarns() {
        AppHost.signInAtCornerShop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();

        home.findViewById(R.id.tab_profile).performClick();
        settle();
        assertEquals(home.getString(R.string.tab_profile), home.getSupportActionBar().getTitle().toString());
        assertTrue(home.findViewById(R.id.tab_profile).isSelected());
        assertEquals("Asha Rao", ((TextView) home.findViewById(R.id.profile_name)).getText().toString());
        TextView points = (TextView) home.findViewById(R.id.profile_points);
        for (int i = 0; i < 100 && !points.getText().toString().equals("1200 points"); i++) {
            AppHost.idle();
        }
        assertEquals("1200 points", points.getText().toString());

        home.onLowMemory();
        settle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(LowMemoryDialog.TAG));
    }

    private static void settle() {
        for (int i = 0; i < 20; i++) {
            AppHost.idle();
        }
    }
}

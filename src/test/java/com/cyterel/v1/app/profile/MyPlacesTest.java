/*
 * Saves two local observations at the corner shop two days apart, and tells the server stub the
 * worker has two. It then opens the profile tab, waits for the places list, and follows its one
 * place to the history screen. The history must hold both observations under different sticky
 * headers, one for each day.
 */
package com.cyterel.v1.app.profile;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.ObservationUuid;
import com.cyterel.model.Place;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;
import com.cyterel.v1.app.home.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.TimeUnit;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The profile lists the places where the worker made observations; a place opens its history by day. */
@RunWith(RobolectricTestRunner.class)
public class MyPlacesTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void aPlaceWithObservationsOnTwoDaysOpensItsHistoryUnderTwoDates() {
        Place shop = AppHost.signInAtCornerShop();
        long now = System.currentTimeMillis();
        // Now and two days earlier, so the two observations fall on different dates and the
        // history must group them under separate headers.
        for (long created : new long[]{now, now - TimeUnit.DAYS.toMillis(2)}) {
            // Each gets a fresh random id and no earlier upload, and uses its creation time for
            // both timestamps.
            UploadWithLocalPhoto.Builder builder = new UploadWithLocalPhoto.Builder(ObservationUuid.createRandom(),
                    Optional.<UploadWithLocalPhoto>absent(), created, created)
                    .setItemTask(AppHost.taskAt(shop, "Price of a loaf of bread")).setPlace(shop);
            AppHost.<UploadWithLocalPhoto>await(s -> AppHost.data().saveObservation(null, builder, s, false));
        }
        // The stub is told of two observations, matching the two saved locally.
        SERVER.knownWorkerObservations(2);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_profile).performClick();
        ListView places = null;
        // Polls up to 200 rounds until the list view exists and its adapter holds at least one
        // item, since the tab fills the list after the click.
        for (int i = 0; i < 200 && (places == null || places.getAdapter() == null || places.getAdapter().getCount() == 0); i++) {
            AppHost.idle();
            places = (ListView) home.findViewById(R.id.my_places_listview);
        }
        // The list shows the place once the data layer hands it over, as the profile tab opens.
        AppHost.frames(home.getWindow().getDecorView());
        // Both observations are at one place, so they must share a single row.
        assertEquals(1, places.getChildCount());
        View row = AppHost.row(places, 0);
        // Checks only the start of the address text, which must begin with the place's name.
        assertTrue(((TextView) row.findViewById(R.id.my_place_row_address)).getText().toString().startsWith("Corner Shop"));

        places.performItemClick(row, 0, 0);
        Intent history = null;
        // Polls up to 200 rounds for the history screen the row click starts.
        for (int i = 0; i < 200 && history == null; i++) {
            AppHost.idle();
            history = Shadows.shadowOf(home).getNextStartedActivity();
        }
        // Built from the intent the profile started, so the history screen gets the same extras.
        MyPlaceHistoryActivity activity = Robolectric.buildActivity(MyPlaceHistoryActivity.class, history).setup().get();
        AppHost.settle();
        StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(R.id.my_place_history_listview);
        assertEquals(2, list.getAdapter().getCount());
        // Different header ids mean the two items sit under separate date headers.
        assertNotEquals(list.getAdapter().getHeaderId(0), list.getAdapter().getHeaderId(1));
    }
}

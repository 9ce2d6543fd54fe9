/*
 * Checks the place list screen against the server stub. With a position set, the list must order
 * places by distance, the map must mark the same set, and picking a place must record a check-in
 * and start documenting it with an "Add this place" task. With location switched off in the secure
 * settings, the screen's location dialog must send the worker to the system location settings.
 */
package com.cyterel.v1.app.place;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;

import com.cyterel.model.ItemTask;
import com.cyterel.model.Place;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;
import com.cyterel.v1.app.dialog.NeedsLocationDialog;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The places near the worker, listed and on the map; picking one not yet documented starts documenting it there. Without location, the settings are offered. */
@RunWith(RobolectricTestRunner.class)
public class PlaceListTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void nearbyPlacesAreListedNearestFirstAndMarkedAndAPickedOneIsDocumented() {
        AppHost.signInAtCornerShop();
        // Nearer the Market Hall than the Corner Shop.
        AppHost.setPosition(12.9735, 77.5985);
        Intent intent = new Intent(AppHost.app(), PlaceListActivity.class).putExtra("radius-meters", 200);
        PlaceListActivity activity = Robolectric.buildActivity(PlaceListActivity.class, intent).setup().get();
        // Set again once the screen is running, so it sees this position after setup as well as
        // before it.
        AppHost.setPosition(12.9735, 77.5985);
        AppHost.settle();

        ListView list = (ListView) activity.findViewById(R.id.listView);
        List<String> names = new ArrayList<>();
        // Starts after the header views because adapter positions count them too; with one header,
        // position 1 is the first place, which is why the click below uses 1 for the Market Hall.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            names.add(((Place) list.getAdapter().getItem(i)).name());
        }
        assertEquals(Arrays.asList("Market Hall", "Corner Shop", "Pharmacy"), names);

        // The map's markers must name the same places, in any order.
        assertEquals(new HashSet<>(names), AppHost.markedOnMap(activity));

        // Child index 1 stands for adapter position 1, which holds while the list is scrolled to
        // the top.
        list.performItemClick(AppHost.shown(list.getChildAt(1)), 1, 0);
        AppHost.settle();
        // The pick must be recorded as the current check-in.
        assertEquals("Market Hall", AppHost.data().getCheckin().get().place().name());
        // Documenting is started for a result, so it is read from the started-for-result record,
        // not the plain started-activity queue.
        Intent documenting = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Add this place", ((ItemTask) documenting.getParcelableExtra("task")).workItem().shortPrompt());
    }

    @Test
    public void withLocationOffTheWorkerIsSentToTheLocationSettings() {
        AppHost.signInKnownWorker();
        // Location is switched off before the screen is built.
        Settings.Secure.putInt(AppHost.app().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        PlaceListActivity activity = Robolectric.buildActivity(PlaceListActivity.class,
                new Intent(AppHost.app(), PlaceListActivity.class)).setup().get();
        AppHost.settle();
        // Found by its tag; the dialog's positive button must open the system location settings.
        NeedsLocationDialog dialog = (NeedsLocationDialog) activity.getSupportFragmentManager().findFragmentByTag(NeedsLocationDialog.DIALOG_TAG);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Shadows.shadowOf(activity).getNextStartedActivity().getAction());
    }
}

/*
 * Tests check-in from a place's category screen against the test server and a simulated position.
 * open() builds PlaceSpecificCategoryActivity for a place and settles it. Checking in can start
 * FlexCreateActivity for a result, which documentation() opens; the tests deliver its result back
 * to the starting screen by hand through the shadow, because Robolectric does not return results
 * between activities built separately. After each step the tests read the data layer's current
 * check-in, and checkOut clears it between cases.
 */
package com.cyterel.v1.app.fragment.checkin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.model.Place;
import com.cyterel.model.UserContext;
import com.cyterel.model.local.TaskLoadInContext;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;
import com.cyterel.v1.app.home.HomeActivity;
import com.cyterel.v1.app.home.PlaceSpecificCategoryActivity;
import com.cyterel.v1.app.obsedit.FlexCreateActivity;
import com.cyterel.v1.app.place.PlaceListActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Checking in from a place's screen: at the place it is kept, too far away it is only offered; leaving it asks to confirm. */
@RunWith(RobolectricTestRunner.class)
public class CheckinTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void aCheckinAtThePlaceIsKeptAndOneTooFarAwayOnlyOffersToForceIt() {
        // The worker is signed in at the Corner Shop's position, so a check-in there counts as
        // being at the place.
        Place shop = AppHost.signInAtCornerShop();
        Activity near = open(shop);
        near.findViewById(R.id.checkin_button).performClick();
        // Check-in completes after a server round trip; the loop idles up to 50 times until the
        // data layer holds it.
        for (int i = 0; i < 50 && !AppHost.data().getCheckin().isPresent(); i++) {
            AppHost.idle();
        }
        assertEquals("Corner Shop", AppHost.data().getCheckin().get().place().name());
        TextView state = (TextView) near.findViewById(R.id.state_label);
        // The state label updates later still, so it is polled separately until it shows the
        // shop's display name.
        for (int i = 0; i < 50 && !state.getText().toString().equals(shop.getDisplayName()); i++) {
            AppHost.idle();
        }
        assertEquals(shop.getDisplayName(), state.getText().toString());

        TaskLoadInContext load = AppHost.await(s -> AppHost.data().subscribeToTaskLoadInContext(UserContext.UNRESTRICTED,
                new ArrayList<>(), s));
        // Index 1 of the task load's places is the Market Hall, the place away from the worker's
        // position.
        Place hall = load.places.get(1).place;
        assertEquals("Market Hall", hall.name());
        Activity far = open(hall);
        far.findViewById(R.id.checkin_button).performClick();
        AppHost.settle();
        // Too far, the server's config lets the worker force it through the dialog; cancelled, nothing changes.
        AlertDialog force = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(far.getString(R.string.title_dialog_force_checkin), Shadows.shadowOf(force).getTitle().toString());
        // Cancelling the force dialog keeps the existing check-in at the Corner Shop.
        force.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle();
        assertEquals("Corner Shop", AppHost.data().getCheckin().get().place().name());

        // Forced, the hall's documentation starts; backing out of it undoes the forced check-in.
        far.findViewById(R.id.checkin_button).performClick();
        AppHost.settle();
        force = (AlertDialog) ShadowDialog.getLatestDialog();
        AppHost.shown(force.getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        AppHost.settle();
        // The forced check-in replaces the shop's.
        assertEquals("Market Hall", AppHost.data().getCheckin().get().place().name());
        FlexCreateActivity documenting = documentation(far);
        documenting.onBackPressed();
        // Delivers the result that back left on the documentation screen, with no data Intent, to
        // the place screen by hand.
        Shadows.shadowOf(far).receiveResult(documenting.getIntent(), Shadows.shadowOf(documenting).getResultCode(), null);
        AppHost.settle();
        // Backing out removes the forced check-in altogether; it does not fall back to the shop.
        assertFalse(AppHost.data().getCheckin().isPresent());
    }

    @Test
    public void leavingThePlaceOfTheCheckinAsksToConfirmItAndSearchesAgain() {
        // Starts already checked in at the shop, then opens the capture screen for one of the
        // shop's tasks.
        Place shop = AppHost.checkInAtCornerShop();
        Intent intent = new Intent(AppHost.app(), FlexCreateActivity.class)
                .putExtras(FlexCreateActivity.getExtras(AppHost.taskAt(shop, "Price of a litre of milk"), false));
        FlexCreateActivity capture = Robolectric.buildActivity(FlexCreateActivity.class, intent).setup().get();
        AppHost.settle();
        // While the worker is still at the place, no confirm dialog is shown.
        assertNull(capture.getSupportFragmentManager().findFragmentByTag("dialog_confirm_checkin"));

        // The worker walks to the Market Hall, a few hundred metres on.
        AppHost.setPosition(12.974, 77.599);
        // Settling delivers the new position; being away from the checked-in place brings up the
        // confirm dialog, which names that place.
        AppHost.settle();
        ConfirmCheckinDialog confirm = (ConfirmCheckinDialog) capture.getSupportFragmentManager().findFragmentByTag("dialog_confirm_checkin");
        assertEquals("Corner Shop", ((TextView) confirm.getDialog().findViewById(R.id.place_name)).getText().toString());
        // The dialog's main action drops the check-in and starts a place search for a result.
        AppHost.shown(confirm.getDialog().findViewById(R.id.main_action)).performClick();
        AppHost.settle();
        assertFalse(AppHost.data().getCheckin().isPresent());
        Intent search = Shadows.shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(PlaceListActivity.class.getName(), search.getComponent().getClassName());
        // The search asks for a 200-metre radius through the radius-meters extra.
        assertEquals(200, search.getIntExtra("radius-meters", 0));
    }

    @Test
    public void aNestedPanelGetsTheResultsOfTheScreensItStarts() {
        Place shop = AppHost.signInAtCornerShop();
        // The shop's screen holds the panel inside its categories; checking in starts the shop's documentation.
        Activity near = open(shop);
        AppHost.shown(near.findViewById(R.id.checkin_button)).performClick();
        AppHost.settle();
        assertTrue(AppHost.data().getCheckin().isPresent());
        // Backing out of it undoes the check-in.
        FlexCreateActivity documenting = documentation(near);
        documenting.onBackPressed();
        // Back leaves a result with no data Intent, which the panel takes as abandoning the
        // check-in.
        Shadows.shadowOf(near).receiveResult(documenting.getIntent(), Shadows.shadowOf(documenting).getResultCode(), null);
        AppHost.settle();
        assertFalse(AppHost.data().getCheckin().isPresent());

        // Finished, the shop is documented and stays checked into: the next check-in asks for nothing.
        near.findViewById(R.id.checkin_button).performClick();
        AppHost.settle();
        documenting = documentation(near);
        // Puts the place name in the first text field in the pager and goes on, which finishes the
        // documentation with a result.
        AppHost.views(documenting.findViewById(R.id.data_create_pager), EditText.class).get(0).setText("Corner Shop");
        AppHost.shown(documenting.findViewById(R.id.next_button)).performClick();
        AppHost.settle();
        assertTrue(documenting.isFinishing());
        // This time the result Intent is passed along, so the panel keeps the check-in.
        Shadows.shadowOf(near).receiveResult(documenting.getIntent(), Shadows.shadowOf(documenting).getResultCode(),
                Shadows.shadowOf(documenting).getResultIntent());
        AppHost.settle();
        assertEquals("Corner Shop", AppHost.data().getCheckin().get().place().name());
        AppHost.data().checkOut();
        near.findViewById(R.id.checkin_button).performClick();
        AppHost.settle();
        // Once the shop is documented, a new check-in starts no documentation screen and takes
        // effect at once.
        assertNull(Shadows.shadowOf(near).getNextStartedActivityForResult());
        assertEquals("Corner Shop", AppHost.data().getCheckin().get().place().name());

        // Home's panel, inside the map: a place picked through Search is checked into.
        AppHost.data().checkOut();
        // Home is built after checking out, so its panel starts with no check-in.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.settle();
        AppHost.shown(home.findViewById(R.id.search_button)).performClick();
        AppHost.settle();
        Intent search = Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        PlaceListActivity places = Robolectric.buildActivity(PlaceListActivity.class, search).setup().get();
        AppHost.settle();
        ListView list = (ListView) places.findViewById(R.id.listView);
        // ListView positions count header views, so getHeaderViewsCount gives the position of the
        // first place row.
        list.performItemClick(AppHost.shown(list.getChildAt(list.getHeaderViewsCount())), list.getHeaderViewsCount(), 0);
        AppHost.settle();
        assertTrue(places.isFinishing());
        // Checking out again before the result is delivered means any check-in seen afterwards can
        // only come from the search result.
        AppHost.data().checkOut();
        Shadows.shadowOf(home).receiveResult(search, Shadows.shadowOf(places).getResultCode(), Shadows.shadowOf(places).getResultIntent());
        for (int i = 0; i < 50 && !AppHost.data().getCheckin().isPresent(); i++) {
            AppHost.idle();
        }
        assertEquals("Corner Shop", AppHost.data().getCheckin().get().place().name());
    }

    /** The documentation screen the panel started for a result, opened. */
    private static FlexCreateActivity documentation(Activity host) {
        // Takes the next screen started for a result, checks that it is documentation, builds it
        // and settles it.
        Intent intent = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(FlexCreateActivity.class.getName(), intent.getComponent().getClassName());
        FlexCreateActivity documenting = Robolectric.buildActivity(FlexCreateActivity.class, intent).setup().get();
        AppHost.settle();
        return documenting;
    }

    private static Activity open(Place place) {
        // The place reaches the screen through the extras that getExtras builds.
        Intent intent = new Intent(AppHost.app(), PlaceSpecificCategoryActivity.class)
                .putExtras(PlaceSpecificCategoryActivity.getExtras(place));
        Activity activity = Robolectric.buildActivity(PlaceSpecificCategoryActivity.class, intent).setup().get();
        AppHost.settle();
        return activity;
    }
}

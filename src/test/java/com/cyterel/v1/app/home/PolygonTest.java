/*
 * Robolectric tests of PolygonActivity and of the data layer's survey calls, run against one
 * class-wide server. Each test loads the areas with subscribeToTaskLoadInContext under
 * UserContext.UNRESTRICTED, picks "Old Town" by name and opens it through open(). Clicking
 * button_create_place starts a survey, which getActiveSurvey then returns. The first test checks
 * the offer to go back that appears in a second area. The second test saves an observation whose
 * parent is the survey, completes the polygon, and reads what reached the server through
 * SERVER.knownWorkerObservations.
 */
package com.cyterel.v1.app.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.cyterel.model.Polygon;
import com.cyterel.model.UserContext;
import com.cyterel.model.local.PolygonWithTasks;
import com.cyterel.model.local.TaskLoadInContext;
import com.cyterel.model.ItemTask;
import com.cyterel.model.ObservationUuid;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.guava_lite.Optional;
import com.cyterel.testing.AppHost;
import com.fasterxml.jackson.databind.JsonNode;
import com.cyterel.v1.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Surveying an area: checking in inside it starts the survey, an observation made in it is saved and
 * closing the survey sends it, and another area offers to go back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PolygonTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void aSurveyStartedInOneAreaIsOfferedFromAnother() {
        AppHost.signInAtCornerShop();
        TaskLoadInContext load = AppHost.await(s -> AppHost.data().subscribeToTaskLoadInContext(UserContext.UNRESTRICTED,
                new ArrayList<>(), s));
        // The loop assumes there are exactly two areas: every area not named "Old Town" becomes
        // lakeSide, and the last such one wins.
        PolygonWithTasks oldTown = null, lakeSide = null;
        for (PolygonWithTasks polygon : load.polygons) {
            if (polygon.polygon.name().equals("Old Town")) {
                oldTown = polygon;
            } else {
                lakeSide = polygon;
            }
        }

        PolygonActivity surveyed = open(oldTown);
        surveyed.findViewById(R.id.button_create_place).performClick();
        AppHost.settle();
        // getActiveSurvey returns an Optional, so get() throws if no survey started; the assertion
        // therefore also fails when the click did nothing.
        assertEquals("Old Town", AppHost.data().getActiveSurvey().get().polygon().name());
        assertEquals(android.view.View.GONE, surveyed.findViewById(R.id.button_create_place).getVisibility());

        PolygonActivity other = open(lakeSide);
        // Opening the second area while the Old Town survey runs must raise the offer, and the
        // latest alert dialog is taken to be that offer; its message has to name Old Town.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Shadows.shadowOf(offer).getMessage().toString().contains("Old Town"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // The positive button starts the next activity from the second area's activity, so the
        // intent is read from that activity's shadow.
        Intent back = Shadows.shadowOf(other).getNextStartedActivity();
        assertEquals(PolygonActivity.class.getName(), back.getComponent().getClassName());
        // The area is read back from the "polygon" extra as a Parcelable Polygon.
        assertEquals("Old Town", ((Polygon) back.getParcelableExtra("polygon")).name());
    }

    @Test
    public void aStreetObservationInARunningSurveySavesAndClosingTheSurveySendsIt() {
        AppHost.signInAtCornerShop();
        TaskLoadInContext load = AppHost.await(s -> AppHost.data().subscribeToTaskLoadInContext(UserContext.UNRESTRICTED,
                new ArrayList<>(), s));
        // The area is picked from the first two entries only: Old Town if it is first, otherwise
        // the second entry is taken without checking its name.
        PolygonWithTasks oldTown = load.polygons.get(0).polygon.name().equals("Old Town") ? load.polygons.get(0) : load.polygons.get(1);
        PolygonActivity surveyed = open(oldTown);
        AppHost.shown(surveyed.findViewById(R.id.button_create_place)).performClick();
        AppHost.settle();

        // The context is limited to Old Town by its uuid, with the other three parts absent, and
        // the first item task from the pair's list is taken as the street task.
        android.util.Pair<java.util.List<ItemTask>, TaskLoadInContext> tasks = AppHost.await(s -> AppHost.data().subscribeToItemTasksInContext(
                UserContext.create(Optional.absent(), Optional.absent(), Optional.of(oldTown.polygon.uuid()), Optional.absent()),
                new ArrayList<>(), s));
        ItemTask street = tasks.first.get(0);
        // Both timestamps are the current time; setParentUuid ties the observation to the running
        // survey by its uuid.
        UploadWithLocalPhoto.Builder builder = new UploadWithLocalPhoto.Builder(ObservationUuid.createRandom(),
                Optional.<UploadWithLocalPhoto>absent(), System.currentTimeMillis(), System.currentTimeMillis())
                .setItemTask(street).setParentUuid(AppHost.data().getActiveSurvey().get().uuid());
        AppHost.<UploadWithLocalPhoto>await(s -> AppHost.data().saveObservation(null, builder, s, false));
        // The count passed grows from 1 here to 2 after completion, because the completed survey
        // is sent as a second entry after the observation.
        SERVER.knownWorkerObservations(1);

        // The uuid is read before completePolygon runs, while getActiveSurvey still returns the
        // survey.
        String survey = AppHost.data().getActiveSurvey().get().uuid().toString();
        AppHost.<UploadWithLocalPhoto>await(s -> AppHost.data().completePolygon(null, s));
        JsonNode sent = SERVER.knownWorkerObservations(2);
        // Entry 1 is the second one sent, the survey itself, which must carry that uuid and
        // complete set to true.
        assertEquals(survey, sent.get(1).path("uuid").asText());
        assertTrue(sent.get(1).path("complete").asBoolean());
    }

    /**
     * Builds PolygonActivity from the area's polygon and polygonTask through
     * PolygonActivity.getExtras, runs it through setup and settles before returning it.
     */
    private static PolygonActivity open(PolygonWithTasks polygon) {
        Intent intent = new Intent(AppHost.app(), PolygonActivity.class)
                .putExtras(PolygonActivity.getExtras(polygon.polygon, polygon.polygonTask));
        PolygonActivity activity = Robolectric.buildActivity(PolygonActivity.class, intent).setup().get();
        AppHost.settle();
        return activity;
    }
}

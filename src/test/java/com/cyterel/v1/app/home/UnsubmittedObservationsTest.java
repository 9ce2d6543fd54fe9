/*
 * Robolectric tests of how observations are kept on the phone and sent later, run against one
 * class-wide server. Each test gets a task through signInForATaskDoneAnywhere, sets the active
 * network to null through the ConnectivityManager shadow, and then saves observations so they stay
 * unsent. What the server received is read from the stub's "facebook"/"fb-known-worker" record, in
 * its "observations" array. The waits are bounded idle loops of 20, 50 or 400 rounds that mostly
 * read the state again each round and stop early; the assertion after each loop carries the
 * result. sendAndSettle fires the alarm that home schedules, and forcedUploadFromHome opens home
 * with an intent and answers ForceUploadDialog.
 */
package com.cyterel.v1.app.home;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.ItemTask;
import com.cyterel.model.ObservationUuid;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.UserContext;
import com.cyterel.model.local.CapturedPhotoPath;
import com.cyterel.model.local.TaskLoadInContext;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * With no connection, or with its photo gone, a saved observation waits on the phone, where the
 * worker can delete it; back online, the next screen that opens sends the others. Kept too long,
 * they bring the upload reminder, which leads to a forced upload.
 */
@RunWith(RobolectricTestRunner.class)
public class UnsubmittedObservationsTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void anObservationSavedOfflineWaitsAndIsDeletedFromTheList() {
        ItemTask task = signInForATaskDoneAnywhere();

        // This is the server's count before going offline; the assertion after the save compares
        // against it to show that nothing was sent.
        int atServer = SERVER.stub().worker("facebook", "fb-known-worker").path("observations").size();
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        UploadWithLocalPhoto.Builder builder = new UploadWithLocalPhoto.Builder(ObservationUuid.createRandom(),
                Optional.<UploadWithLocalPhoto>absent(), System.currentTimeMillis(), System.currentTimeMillis())
                .setItemTask(task);
        AppHost.<UploadWithLocalPhoto>await(s -> AppHost.data().saveObservation(null, builder, s, false));
        // These 20 rounds are fixed rather than conditional, because the test waits for something
        // that must not happen and so has no event to stop on.
        for (int i = 0; i < 20; i++) {
            AppHost.idle();
        }
        assertEquals(atServer, SERVER.stub().worker("facebook", "fb-known-worker").path("observations").size());

        UnsubmittedObservationsActivity activity = Robolectric.buildActivity(UnsubmittedObservationsActivity.class).setup().get();
        AppHost.idle();
        ListView list = (ListView) activity.findViewById(R.id.unsubmitted_observation_list);
        assertEquals(1, list.getAdapter().getCount());
        // The row shows the task's points as money.
        AppHost.settle();
        TextView price = AppHost.shown((TextView) list.getChildAt(0).findViewById(R.id.right_price_view));
        // For example, a task worth 250 points gives 250 / 100.0 = 2.5, which is shown as "$2.50".
        assertEquals(String.format("$%.2f", task.metadata().points() / 100.0), price.getText().toString());

        // Edit mode shows the delete button on each row, and deleting empties the list.
        Shadows.shadowOf(activity).getOptionsMenu().findItem(R.id.action_edit_done).getActionView().performClick();
        AppHost.idle();
        // This advances the main looper's clock by 100 ms and runs tasks posted with a delay up to
        // that, so the delete button's visibility is read after them.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View row = list.getChildAt(0);
        View delete = row.findViewById(R.id.delete_observation_button);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Polls up to 50 rounds and stops once the adapter is empty.
        for (int i = 0; i < 50 && list.getAdapter().getCount() > 0; i++) {
            AppHost.idle();
        }
        assertEquals(0, list.getAdapter().getCount());
        // The local store is checked as well as the adapter, so a row that was only hidden would
        // not pass.
        assertEquals(0, AppHost.<List<UploadWithLocalPhoto>>await(s -> AppHost.data().subscribeToNotUploadedObservations(s)).size());
    }

    /**
     * Signs in the known worker, sets the position before fetching assignments and nearby places,
     * and returns the first item task found under UserContext.UNRESTRICTED; the test name calls it
     * a task done anywhere.
     */
    private static ItemTask signInForATaskDoneAnywhere() {
        AppHost.signInKnownWorker();
        AppHost.setPosition(12.9716, 77.5946);
        AppHost.<Boolean>await(s -> AppHost.data().fetchAssignmentsAndNearbyPlaces(null, null, s));
        Pair<List<ItemTask>, TaskLoadInContext> tasks = AppHost.await(s -> AppHost.data().subscribeToItemTasksInContext(
                UserContext.UNRESTRICTED, new ArrayList<>(), s));
        return tasks.first.get(0);
    }

    @Test
    public void anObservationWhosePhotoIsGoneWaitsWhileTheOthersUpload() throws Exception {
        ItemTask task = signInForATaskDoneAnywhere();
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current NetworkInfo is kept so the same connection can be restored later, after the
        // saves.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);

        // Only the lost observation gets this photo path, and the file is deleted once both are
        // saved, so its stored path points at a missing file; assertTrue confirms that the delete
        // happened.
        File photo = new File(AppHost.app().getFilesDir(), "lost.jpg");
        AppHost.writeJpeg(photo);
        ObservationUuid lost = ObservationUuid.createRandom();
        ObservationUuid plain = ObservationUuid.createRandom();
        for (ObservationUuid uuid : new ObservationUuid[]{lost, plain}) {
            UploadWithLocalPhoto.Builder builder = new UploadWithLocalPhoto.Builder(uuid,
                    Optional.<UploadWithLocalPhoto>absent(), System.currentTimeMillis(), System.currentTimeMillis()).setItemTask(task);
            // The == comparison works because the loop walks the same two ObservationUuid
            // references.
            if (uuid == lost) {
                builder.setLocalPhotoPath(CapturedPhotoPath.create(photo.getPath()));
            }
            AppHost.<UploadWithLocalPhoto>await(s -> AppHost.data().saveObservation(null, builder, s, false));
        }
        assertTrue(photo.delete());

        Shadows.shadowOf(connectivity).setActiveNetworkInfo(online);
        // The built activity is not kept; only its being opened while online is needed.
        Robolectric.buildActivity(UnsubmittedObservationsActivity.class).setup();
        JsonNode kept = SERVER.stub().worker("facebook", "fb-known-worker").path("observations");
        // Polls up to 400 rounds, reading the server's list again each round, until the plain uuid
        // appears; the assertion then also demands that the lost uuid is absent.
        for (int i = 0; i < 400 && !kept.toString().contains(plain.toString()); i++) {
            AppHost.idle();
            kept = SERVER.stub().worker("facebook", "fb-known-worker").path("observations");
        }
        assertTrue(kept.toString(), kept.toString().contains(plain.toString()) && !kept.toString().contains(lost.toString()));
        // The phone marks the observation sent once the server has answered.
        List<UploadWithLocalPhoto> waiting = AppHost.await(s -> AppHost.data().subscribeToNotUploadedObservations(s));
        // Stops once at most one unsent observation is left, and that one must be the lost
        // observation.
        for (int i = 0; i < 400 && waiting.size() > 1; i++) {
            AppHost.idle();
            waiting = AppHost.await(s -> AppHost.data().subscribeToNotUploadedObservations(s));
        }
        assertEquals(1, waiting.size());
        assertEquals(lost, waiting.get(0).uuid());
    }

    @Test
    public void theReminderLeadsHomeWhereAForcedUploadSendsWhatItSays() {
        ItemTask task = signInForATaskDoneAnywhere();
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        // Saved four days ago, past the server's minimum age, and one left unfinished.
        long fourDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4);
        ObservationUuid complete = ObservationUuid.createRandom();
        ObservationUuid unfinished = ObservationUuid.createRandom();
        // complete is saved with saveObservation and unfinished with saveWipObservation, and both
        // carry the four-days-ago timestamps.
        AppHost.<UploadWithLocalPhoto>await(s -> AppHost.data().saveObservation(null, new UploadWithLocalPhoto.Builder(complete,
                Optional.<UploadWithLocalPhoto>absent(), fourDaysAgo, fourDaysAgo).setItemTask(task), s, false));
        AppHost.<UploadWithLocalPhoto>await(s -> AppHost.data().saveWipObservation(null, new UploadWithLocalPhoto.Builder(unfinished,
                Optional.<UploadWithLocalPhoto>absent(), fourDaysAgo, fourDaysAgo).setItemTask(task), s));

        // Home arms the check; its alarm posts the reminder and home shows it, and within the delay not again.
        Robolectric.buildActivity(HomeActivity.class).setup();
        AppHost.settle();
        AlarmManager alarms = (AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm's PendingIntent is taken as the check and fired by hand through
        // sendAndSettle.
        PendingIntent check = Shadows.shadowOf(alarms).getNextScheduledAlarm().operation;
        NotificationManager notifications = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        sendAndSettle(check);
        // Polls up to 400 rounds until any notification is posted; the first one is taken as the
        // reminder.
        for (int i = 0; i < 400 && Shadows.shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            AppHost.idle();
        }
        Notification reminder = Shadows.shadowOf(notifications).getAllNotifications().get(0);
        // Two observations were saved but only the one saved with saveObservation counts, so the
        // title reads 1.
        assertEquals("1 observation to upload", reminder.extras.getString(Notification.EXTRA_TITLE));
        // Clearing the notifications lets the second firing be judged from zero.
        notifications.cancelAll();
        sendAndSettle(check);
        assertEquals(0, Shadows.shadowOf(notifications).getAllNotifications().size());

        // The dialog's Upload opens home for the upload; completed data only sends the complete one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        AppHost.shown(dialog.findViewById(R.id.button_upload)).performClick();
        // Upload must also dismiss the dialog.
        assertFalse(dialog.isShowing());
        // The intent that Upload started is read from the application's shadow; the negative
        // button picks the completed-only upload, so complete must arrive and unfinished must not.
        forcedUploadFromHome(Shadows.shadowOf(AppHost.app()).getNextStartedActivity(), DialogInterface.BUTTON_NEGATIVE);
        String atServer = SERVER.stub().worker("facebook", "fb-known-worker").path("observations").toString();
        // Polls up to 400 rounds, reading the server's list again each round, until the complete
        // uuid appears.
        for (int i = 0; i < 400 && !atServer.contains(complete.toString()); i++) {
            AppHost.idle();
            atServer = SERVER.stub().worker("facebook", "fb-known-worker").path("observations").toString();
        }
        assertTrue(atServer.contains(complete.toString()) && !atServer.contains(unfinished.toString()));

        // The notification opens home too; all data completes the unfinished one and sends it.
        forcedUploadFromHome(Shadows.shadowOf(reminder.contentIntent).getSavedIntent(), DialogInterface.BUTTON_POSITIVE);
        // atServer carries over from the previous wait and is read again each round until the
        // unfinished uuid appears.
        for (int i = 0; i < 400 && !atServer.contains(unfinished.toString()); i++) {
            AppHost.idle();
            atServer = SERVER.stub().worker("facebook", "fb-known-worker").path("observations").toString();
        }
        assertTrue(atServer.contains(unfinished.toString()));
    }

    /**
     * send throws the checked CanceledException if the PendingIntent was cancelled; it is wrapped
     * in an AssertionError so the test fails without the helper declaring it, and AppHost.settle
     * runs only after a successful send.
     */
    private static void sendAndSettle(PendingIntent intent) {
        try {
            intent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        AppHost.settle();
    }

    /** Opens home with the reminder's intent and answers ForceUploadDialog with a button. */
    private static void forcedUploadFromHome(Intent reminder, int button) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, reminder).setup().get();
        AppHost.settle();
        // The dialog fragment is found by the class's name used as its tag, and its dialog is cast
        // to AlertDialog so the chosen button can be clicked.
        ForceUploadDialog ask = (ForceUploadDialog) home.getSupportFragmentManager().findFragmentByTag(ForceUploadDialog.class.getName());
        AppHost.shown(((AlertDialog) ask.getDialog()).getButton(button)).performClick();
        AppHost.settle();
    }
}

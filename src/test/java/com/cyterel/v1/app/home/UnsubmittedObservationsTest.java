package com.cyterel.v1.app.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** With no connection, or with its photo gone, a saved observation waits on the phone, where the worker can delete it. */
@RunWith(RobolectricTestRunner.class)
public class UnsubmittedObservationsTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void anObservationSavedOfflineWaitsAndIsDeletedFromTheList() {
        ItemTask task = signInForATaskDoneAnywhere();

        int atServer = SERVER.stub().worker("facebook", "fb-known-worker").path("observations").size();
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        UploadWithLocalPhoto.Builder builder = new UploadWithLocalPhoto.Builder(ObservationUuid.createRandom(),
                Optional.<UploadWithLocalPhoto>absent(), System.currentTimeMillis(), System.currentTimeMillis())
                .setItemTask(task);
        AppHost.<UploadWithLocalPhoto>await(s -> AppHost.data().saveObservation(null, builder, s, false));
        for (int i = 0; i < 20; i++) {
            AppHost.idle();
        }
        assertEquals(atServer, SERVER.stub().worker("facebook", "fb-known-worker").path("observations").size());

        UnsubmittedObservationsActivity activity = Robolectric.buildActivity(UnsubmittedObservationsActivity.class).setup().get();
        AppHost.idle();
        ListView list = (ListView) activity.findViewById(R.id.unsubmitted_observation_list);
        assertEquals(1, list.getAdapter().getCount());

        // Edit mode shows the delete button on each row, and deleting empties the list.
        Shadows.shadowOf(activity).getOptionsMenu().findItem(R.id.action_edit_done).getActionView().performClick();
        AppHost.idle();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View row = list.getChildAt(0);
        View delete = row.findViewById(R.id.delete_observation_button);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        for (int i = 0; i < 50 && list.getAdapter().getCount() > 0; i++) {
            AppHost.idle();
        }
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, AppHost.<List<UploadWithLocalPhoto>>await(s -> AppHost.data().subscribeToNotUploadedObservations(s)).size());
    }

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
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);

        File photo = new File(AppHost.app().getFilesDir(), "lost.jpg");
        AppHost.writeJpeg(photo);
        ObservationUuid lost = ObservationUuid.createRandom();
        ObservationUuid plain = ObservationUuid.createRandom();
        for (ObservationUuid uuid : new ObservationUuid[]{lost, plain}) {
            UploadWithLocalPhoto.Builder builder = new UploadWithLocalPhoto.Builder(uuid,
                    Optional.<UploadWithLocalPhoto>absent(), System.currentTimeMillis(), System.currentTimeMillis()).setItemTask(task);
            if (uuid == lost) {
                builder.setLocalPhotoPath(CapturedPhotoPath.create(photo.getPath()));
            }
            AppHost.<UploadWithLocalPhoto>await(s -> AppHost.data().saveObservation(null, builder, s, false));
        }
        assertTrue(photo.delete());

        Shadows.shadowOf(connectivity).setActiveNetworkInfo(online);
        assertFalse(AppHost.<Boolean>await(s -> AppHost.data().uploadObservations(false, s)));
        JsonNode kept = SERVER.stub().worker("facebook", "fb-known-worker").path("observations");
        assertTrue(kept.toString(), kept.toString().contains(plain.toString()) && !kept.toString().contains(lost.toString()));
        List<UploadWithLocalPhoto> waiting = AppHost.await(s -> AppHost.data().subscribeToNotUploadedObservations(s));
        assertEquals(1, waiting.size());
        assertEquals(lost, waiting.get(0).uuid());
    }
}

package com.cyterel.v1.app.redeem;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.ItemTask;
import com.cyterel.model.ObservationUuid;
import com.cyterel.model.Place;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.local.CapturedPhotoPath;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;
import com.cyterel.v1.app.home.HomeActivity;
import com.cyterel.v1.rewards.SubmissionSummaryRowView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The history tab counts the worker's observations by review state; a state lists them, and one opens in full. */
@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void anUploadedObservationIsCountedAsPendingAndListedThere() throws Exception {
        Place shop = AppHost.signInAtCornerShop();
        ItemTask newPlace = AppHost.taskAt(shop, "Add this place");
        File photo = new File(AppHost.app().getFilesDir(), "shop.jpg");
        AppHost.writeJpeg(photo);
        UploadWithLocalPhoto.Builder builder = new UploadWithLocalPhoto.Builder(ObservationUuid.createRandom(),
                Optional.<UploadWithLocalPhoto>absent(), System.currentTimeMillis(), System.currentTimeMillis())
                .setItemTask(newPlace).setLocalPhotoPath(CapturedPhotoPath.create(photo.getPath()));
        AppHost.<UploadWithLocalPhoto>await(s -> AppHost.data().saveObservation(null, builder, s, false));
        SERVER.knownWorkerObservations(1);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The redeem tab fetches the points and counts that the history tab shows.
        home.findViewById(R.id.tab_redeem).performClick();
        AppHost.settle();
        home.findViewById(R.id.tab_history).performClick();
        AppHost.settle();
        List<SubmissionSummaryRowView> rows = AppHost.views(home.findViewById(R.id.summary_row_view_container), SubmissionSummaryRowView.class);
        SubmissionSummaryRowView pending = rows.get(1);
        for (int i = 0; i < 200 && !pending.isSelected(); i++) {
            AppHost.idle();
        }
        TextView count = (TextView) pending.findViewById(R.id.submission_summary_text);
        assertEquals("1 " + home.getString(R.string.pending_tasks), count.getText().toString());
        assertEquals("0 " + home.getString(R.string.accepted_tasks),
                ((TextView) rows.get(0).findViewById(R.id.submission_summary_text)).getText().toString());

        pending.performClick();
        Intent drillIn = Shadows.shadowOf(home).getNextStartedActivity();
        TransactionsDrillInActivity list = Robolectric.buildActivity(TransactionsDrillInActivity.class, drillIn).setup().get();
        ListView transactions = (ListView) list.findViewById(R.id.transactions_drill_in_list_view);
        for (int i = 0; i < 200 && (transactions.getAdapter() == null || transactions.getAdapter().getCount() == 0); i++) {
            AppHost.idle();
        }
        assertEquals(1, transactions.getAdapter().getCount());
        AppHost.settle();
        transactions.performItemClick(transactions.getChildAt(0), 0, 0);
        AppHost.idle();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
    }
}

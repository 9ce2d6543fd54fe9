/*
 * Drives the redeem tab's history page against the class's own stub server. After sign-in the test
 * opens the history subpage, saves one local upload with a photo, and pulls the summary list down
 * to refresh. The pending row must then count it, and drilling into that row lists it and opens it
 * in a dialog. Once the stub server marks the observation accepted, a second pull moves the count
 * from pending to accepted. The accepted row's drill-in then shows the transaction with an
 * Accepted status. The pullDown helper stands in for the finger gesture and the refresh callback,
 * and drillIn builds the started list screen and waits for its rows.
 */
package com.cyterel.v1.app.redeem;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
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
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The redeem tab's history page counts the worker's observations by review state as the reviewers move them; a state lists them, and one opens in full. */
@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    /**
     * A finger pulls the page down from a view near its top, which sets the layout refreshing.
     * Robolectric doesn't run the spinner's view animation to its end, where the layout calls its
     * refresh listener, so that call is made as the animation's end makes it.
     */
    private static void pullDown(View view) throws Exception {
        // The gesture starts 10 pixels inside the view's top-left corner in window coordinates.
        // Ten moves follow at 20 ms steps, each 40 pixels lower, so the finger travels 400 pixels
        // down. It lifts at y + 410 at 240 ms.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, at[0] + 10, at[1] + 10 + step * 40, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 240, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 410, 0));
        // The view's direct parent has to be the SwipeRefreshLayout, or this cast throws.
        SwipeRefreshLayout layout = (SwipeRefreshLayout) view.getParent();
        // This confirms that the gesture alone started the refresh before the listener is called
        // by hand.
        assertTrue(layout.isRefreshing());
        // The listener is read from the support library's private field by reflection. If the
        // field is missing, getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void theRedeemTabsHistoryCountsAnUploadAsPendingThenAcceptedAfterAPullAndListsItThere() throws Exception {
        Place shop = AppHost.signInAtCornerShop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_redeem).performClick();
        AppHost.settle();
        // Every subpage title whose text equals the history string is clicked.
        for (TextView title : AppHost.views(home.findViewById(R.id.redeem_subfragment_titles), TextView.class)) {
            if (title.getText().toString().equals(home.getString(R.string.history))) {
                AppHost.shown(title).performClick();
            }
        }
        AppHost.frames(home.getWindow().getDecorView());
        AppHost.settle();
        List<SubmissionSummaryRowView> rows = AppHost.views(home.findViewById(R.id.summary_row_view_container), SubmissionSummaryRowView.class);
        // The summary rows are in order: index 0 is accepted and index 1 is pending, as the
        // assertions below show.
        SubmissionSummaryRowView pending = rows.get(1);
        TextView count = (TextView) pending.findViewById(R.id.submission_summary_text);
        AppHost.shown(pending);
        assertEquals("0 " + home.getString(R.string.pending_tasks), count.getText().toString());

        ItemTask newPlace = AppHost.taskAt(shop, "Add this place");
        File photo = new File(AppHost.app().getFilesDir(), "shop.jpg");
        AppHost.writeJpeg(photo);
        ObservationUuid uuid = ObservationUuid.createRandom();
        UploadWithLocalPhoto.Builder builder = new UploadWithLocalPhoto.Builder(uuid,
                Optional.<UploadWithLocalPhoto>absent(), System.currentTimeMillis(), System.currentTimeMillis())
                .setItemTask(newPlace).setLocalPhotoPath(CapturedPhotoPath.create(photo.getPath()));
        AppHost.<UploadWithLocalPhoto>await(s -> AppHost.data().saveObservation(null, builder, s, false));
        SERVER.knownWorkerObservations(1);

        pullDown(home.findViewById(R.id.summary_row_view_container));
        // The refresh finishes asynchronously, so the looper is idled until the count reads "1 …",
        // for at most 400 rounds.
        for (int i = 0; i < 400 && !count.getText().toString().startsWith("1 "); i++) {
            AppHost.idle();
        }
        assertEquals("1 " + home.getString(R.string.pending_tasks), count.getText().toString());
        TextView accepted = (TextView) rows.get(0).findViewById(R.id.submission_summary_text);
        assertEquals("0 " + home.getString(R.string.accepted_tasks), accepted.getText().toString());

        // A click on the pending row starts the drill-in screen, which drillIn picks up from the
        // started-activity queue.
        pending.performClick();
        ListView transactions = drillIn(home);
        assertEquals(1, transactions.getAdapter().getCount());
        transactions.performItemClick(AppHost.row(transactions, 0), 0, 0);
        AppHost.idle();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());

        // The reviewers accept it: the next pull counts it accepted, and its transaction says so.
        SERVER.stub().accept("facebook", "fb-known-worker", uuid.toString());
        pullDown(home.findViewById(R.id.summary_row_view_container));
        for (int i = 0; i < 400 && !accepted.getText().toString().startsWith("1 "); i++) {
            AppHost.idle();
        }
        assertEquals("1 " + home.getString(R.string.accepted_tasks), accepted.getText().toString());
        // Once the observation is accepted it has left pending, so the two counts are 1 and 0.
        assertEquals("0 " + home.getString(R.string.pending_tasks), count.getText().toString());
        AppHost.shown(rows.get(0)).performClick();
        transactions = drillIn(home);
        assertEquals(1, transactions.getAdapter().getCount());
        TextView status = (TextView) AppHost.row(transactions, 0).findViewById(R.id.status_text);
        // The expected text is the status string resource followed by ": Accepted".
        assertEquals(home.getString(R.string.status) + ": Accepted", AppHost.shown(status).getText().toString());
    }

    /** The screen a summary row started, with its transactions loaded. */
    private static ListView drillIn(HomeActivity home) {
        // getNextStartedActivity removes the intent it returns. A second call therefore gets the
        // screen started by the accepted row's click, not the pending one.
        Intent drillIn = Shadows.shadowOf(home).getNextStartedActivity();
        TransactionsDrillInActivity list = Robolectric.buildActivity(TransactionsDrillInActivity.class, drillIn).setup().get();
        ListView transactions = (ListView) list.findViewById(R.id.transactions_drill_in_list_view);
        // The loop waits until the list has an adapter with at least one row. It still returns
        // after 200 rounds, leaving the caller's count assertion to fail.
        for (int i = 0; i < 200 && (transactions.getAdapter() == null || transactions.getAdapter().getCount() == 0); i++) {
            AppHost.idle();
        }
        return transactions;
    }
}

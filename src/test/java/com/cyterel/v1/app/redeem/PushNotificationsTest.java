/*
 * Signs the corner-shop worker in, starts home, and counts the server stub's push tokens to check
 * that the phone registers once and registers again only after the stored expiry is set to the
 * past. Messages arrive as broadcasts sent by push, and escrowKept polls the escrow flag in shared
 * preferences so the redeem tab is checked only after the message is read. One home screen and its
 * method list are kept through the escrow's end and an accepted observation, so the balance view
 * is polled until it shows the server's new total.
 */
package com.cyterel.v1.app.redeem;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.ItemTask;
import com.cyterel.model.ObservationUuid;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.UserContext;
import com.cyterel.model.local.TaskLoadInContext;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;
import com.cyterel.v1.app.home.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * After sign-in the phone registers for push once; the server's messages about a payment in
 * escrow and an accepted observation reach the redeem tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void thePhoneRegistersOnceAndTheServersMessagesReachTheRedeemTab() {
        AppHost.signInAtCornerShop();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Polls up to 400 rounds until the stub holds the first token.
        for (int i = 0; i < 400 && SERVER.stub().worker("facebook", "fb-known-worker").path("push_tokens").size() < 1; i++) {
            AppHost.idle();
        }
        assertEquals(1, SERVER.stub().worker("facebook", "fb-known-worker").path("push_tokens").size());

        // A payment held in escrow: the card says so and a method is held back; the next start doesn't register again.
        push("type", "HANGING_ESCROW", "metadata", "{\"provider\":\"PayPal\"}");
        // Waits until the "hanging_escrow" flag is present.
        escrowKept(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView providers = CashoutTest.providers(home);
        // Starting home again before the registration expires must add no token, so the count
        // stays at one.
        assertEquals(1, SERVER.stub().worker("facebook", "fb-known-worker").path("push_tokens").size());
        assertEquals(home.getString(R.string.payment_unavailable, "PayPal"),
                AppHost.shown((TextView) home.findViewById(R.id.card_text)).getText().toString());
        // With the PayPal method held back, picking it must bring the no-payment toast.
        providers.performItemClick(AppHost.shown(providers.getChildAt(0)), 0, 0);
        AppHost.idle();
        assertEquals(home.getString(R.string.no_payment_available), ShadowToast.getTextOfLatestToast());
        // An expired registration is renewed at the next start.
        PreferenceManager.getDefaultSharedPreferences(AppHost.app()).edit().putLong("gcm_last_registration_expiry_time", 1).commit();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Polls up to 400 rounds until the stub holds a second token.
        for (int i = 0; i < 400 && SERVER.stub().worker("facebook", "fb-known-worker").path("push_tokens").size() < 2; i++) {
            AppHost.idle();
        }
        assertEquals(2, SERVER.stub().worker("facebook", "fb-known-worker").path("push_tokens").size());

        push("type", "HANGING_ESCROW_RESOLVED");
        // Waits until the escrow flag is removed.
        escrowKept(false);
        // Clears the earlier no-payment toast so it can't fail the check below.
        ShadowToast.reset();
        providers.performItemClick(AppHost.shown(providers.getChildAt(0)), 0, 0);
        AppHost.idle();
        // String.valueOf lets the check pass when no toast shows at all.
        assertNotEquals(home.getString(R.string.no_payment_available), String.valueOf(ShadowToast.getTextOfLatestToast()));

        // An accepted observation: the balance follows the server's points.
        Pair<List<ItemTask>, TaskLoadInContext> tasks = AppHost.await(s -> AppHost.data().subscribeToItemTasksInContext(
                UserContext.UNRESTRICTED, new ArrayList<>(), s));
        // The first task in the unrestricted context is the one the new observation documents.
        ItemTask task = tasks.first.get(0);
        UploadWithLocalPhoto.Builder builder = new UploadWithLocalPhoto.Builder(ObservationUuid.createRandom(),
                Optional.<UploadWithLocalPhoto>absent(), System.currentTimeMillis(), System.currentTimeMillis()).setItemTask(task);
        String uuid = AppHost.<UploadWithLocalPhoto>await(s -> AppHost.data().saveObservation(null, builder, s, false)).uuid().toString();
        SERVER.knownWorkerObservations(1);
        // The stub accepts the observation before the message about it arrives.
        SERVER.stub().accept("facebook", "fb-known-worker", uuid);
        push("type", "observation_accept", "uuid", uuid);
        // Expected dollars for the seed balance plus the task's points: for a task worth 50
        // points, (1200 + 50) / 100.0 formats as $12.50.
        String balance = String.format("$%.2f", (1200 + task.metadata().points()) / 100.0);
        TextView shown = (TextView) home.findViewById(R.id.balance);
        // Polls up to 200 rounds until the balance view shows that total.
        for (int i = 0; i < 200 && !shown.getText().toString().equals(balance); i++) {
            AppHost.idle();
        }
        assertEquals(balance, shown.getText().toString());
    }

    /** Waits for the phone to have read the message about the escrow. */
    private static void escrowKept(boolean kept) {
        for (int i = 0; i < 400 && PreferenceManager.getDefaultSharedPreferences(AppHost.app()).contains("hanging_escrow") != kept; i++) {
            AppHost.idle();
        }
    }

    /** Delivers a message with this data as GCM would. */
    private static void push(String... data) {
        // GCM messages carry this action and the app's package as category, so the app's receiver
        // gets the broadcast.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(AppHost.app().getPackageName());
        // Arguments come as key then value pairs and must be even in number; each pair becomes one
        // string extra.
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        AppHost.app().sendBroadcast(message);
        AppHost.settle();
    }
}

package com.cyterel.v1.app.redeem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.cyterel.model.PaypalAccountRequest;
import com.cyterel.model.WorkerProfile;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;
import com.cyterel.v1.app.home.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** From the redeem tab, a confirmed PayPal cash-out reaches the server and ends on the receipt. */
@RunWith(RobolectricTestRunner.class)
public class CashoutTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void aConfirmedPaypalCashoutIsPaidAndShowsTheReceipt() {
        AppHost.signInAtCornerShop();
        AppHost.<WorkerProfile>await(s -> AppHost.data().savePayPalAccount(null, new PaypalAccountRequest(null, "asha@example.org"), s));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_redeem).performClick();
        ListView providers = null;
        for (int i = 0; i < 100 && (providers == null || providers.getAdapter() == null || providers.getAdapter().getCount() == 0); i++) {
            AppHost.idle();
            providers = (ListView) home.findViewById(R.id.payment_provider_list);
        }
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        providers.performItemClick(providers.getChildAt(0), 0, 0);
        AppHost.idle();

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent receipt = null;
        for (int i = 0; i < 100 && receipt == null; i++) {
            AppHost.idle();
            receipt = Shadows.shadowOf(home).getNextStartedActivity();
        }
        assertEquals(RedeemReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(0, SERVER.stub().worker("facebook", "fb-known-worker").path("points").asInt());
    }
}

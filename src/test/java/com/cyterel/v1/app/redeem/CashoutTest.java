/*
 * Cashes out the corner-shop worker's points through PayPal from the redeem tab and follows the
 * receipt back to home. providers clicks the tab and polls until the method list is filled and the
 * balance text matches, and redeemThrough confirms a method's dialog, waits for the receipt and
 * leaves it. The push test reuses providers, so its one-argument form pins the starting balance of
 * $12.00. After the cash-out, a new home screen must show $0.00 and refuse a cash-out with the
 * amount needed.
 */
package com.cyterel.v1.app.redeem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** From the redeem tab, a confirmed PayPal cash-out reaches the server and ends on the receipt; without enough points none is offered. */
@RunWith(RobolectricTestRunner.class)
public class CashoutTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void aConfirmedPaypalCashoutIsPaidAndShowsTheReceipt() {
        AppHost.signInAtCornerShop();
        AppHost.<WorkerProfile>await(s -> AppHost.data().savePayPalAccount(null, new PaypalAccountRequest(null, "asha@example.org"), s));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        redeemThrough(home, 0);
        // The whole balance is paid out, leaving zero points at the server.
        assertEquals(0, SERVER.stub().worker("facebook", "fb-known-worker").path("points").asInt());

        // With the points spent, the tab says how much a cash-out needs instead of confirming one.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A fresh home screen, polled until its balance reads $0.00, so the tab has caught up with
        // the cash-out.
        ListView providers = providers(home, "$0.00");
        providers.performItemClick(AppHost.shown(providers.getChildAt(0)), 0, 0);
        AppHost.idle();
        // The toast must name $4.00 as the amount a cash-out needs.
        assertEquals(home.getString(R.string.redeem_insufficient_money, "$4.00"), ShadowToast.getTextOfLatestToast());
    }

    /** Confirms a redeem method of the redeem tab and waits for the receipt. */
    static void redeemThrough(HomeActivity home, int method) {
        ListView providers = providers(home);
        // The child index is taken as the adapter position, which holds while the list is scrolled
        // to the top.
        providers.performItemClick(AppHost.shown(providers.getChildAt(method)), method, 0);
        AppHost.idle();

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // If no dialog appeared, the failure message is the latest toast, which shows why the pick
        // was refused.
        assertNotNull(String.valueOf(ShadowToast.getTextOfLatestToast()), confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent receipt = null;
        // Polls up to 100 rounds for the receipt the confirmation starts.
        for (int i = 0; i < 100 && receipt == null; i++) {
            AppHost.idle();
            receipt = Shadows.shadowOf(home).getNextStartedActivity();
        }
        assertEquals(RedeemReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        RedeemReceiptActivity done = Robolectric.buildActivity(RedeemReceiptActivity.class, receipt).setup().get();
        // The receipt's done button must lead back to home.
        AppHost.shown(done.findViewById(R.id.topup_done_button)).performClick();
        AppHost.idle();
        assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    /** The redeem tab's methods, once it shows the seed worker's balance of 1200 points. */
    static ListView providers(HomeActivity home) {
        // At 100 points per dollar, as the push test also computes, 1200 points shows as $12.00.
        return providers(home, "$12.00");
    }

    /**
     * Clicks the tab, then polls up to 200 rounds until the list exists, has items, and the
     * balance view shows the given text; the list is returned even if the wait runs out.
     */
    private static ListView providers(HomeActivity home, String balance) {
        home.findViewById(R.id.tab_redeem).performClick();
        ListView providers = null;
        for (int i = 0; i < 200 && (providers == null || providers.getAdapter() == null || providers.getAdapter().getCount() == 0
                || !((TextView) home.findViewById(R.id.balance)).getText().toString().equals(balance)); i++) {
            AppHost.idle();
            providers = (ListView) home.findViewById(R.id.payment_provider_list);
        }
        // Callers read rows as child views, so the window is framed after the wait.
        AppHost.frames(home.getWindow().getDecorView());
        return providers;
    }
}

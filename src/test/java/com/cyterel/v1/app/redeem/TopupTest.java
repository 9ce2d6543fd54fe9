/*
 * Checks that a phone top-up asks for the worker's number before it pays out. The test picks the
 * second redeem provider on a signed-in home screen, fills in and saves the phone number editor
 * that this starts, and confirms that the stub server stored the number on the known worker. A new
 * home screen then redeems through the same provider with CashoutTest's helpers. The worker's
 * transactions on the server must then name a top-up to that number.
 */
package com.cyterel.v1.app.redeem;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;
import com.cyterel.v1.app.home.HomeActivity;
import com.cyterel.v1.app.phone_number.PhoneNumberEditActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A phone top-up from the redeem tab. It has its own server: like CashoutTest's cash-out, it
 * spends all of the seed worker's points.
 */
@RunWith(RobolectricTestRunner.class)
public class TopupTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void aTopupAsksForThePhoneNumberFirstAndThenGoesToIt() {
        AppHost.signInAtCornerShop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView providers = CashoutTest.providers(home);
        // Position 1 must be the top-up provider, because the next activity started has to be the
        // phone number editor.
        providers.performItemClick(providers.getChildAt(1), 1, 0);
        AppHost.idle();
        Intent edit = Shadows.shadowOf(home).getNextStartedActivity();
        PhoneNumberEditActivity phone = Robolectric.buildActivity(PhoneNumberEditActivity.class, edit).setup().get();
        ((EditText) phone.findViewById(R.id.phone_number)).setText("+91 98450 12345");
        AppHost.shown(phone.findViewById(R.id.save_phone_number)).performClick();
        // Saving is asynchronous, so the main looper is idled until the editor finishes. The cap
        // of 200 rounds bounds the wait, and if the editor never finishes, the server assertion
        // below fails.
        for (int i = 0; i < 200 && !phone.isFinishing(); i++) {
            AppHost.idle();
        }
        // The stub server keeps the number on the worker's record under phone_msisdn, exactly as
        // it was typed, spaces included.
        assertEquals("+91 98450 12345", SERVER.stub().worker("facebook", "fb-known-worker").path("phone_msisdn").asText());

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Index 1 is the same provider that was picked above, so this time the redeem finds a
        // number on file.
        CashoutTest.redeemThrough(home, 1);
        String transactions = SERVER.stub().worker("facebook", "fb-known-worker").path("transactions").toString();
        assertTrue(transactions, transactions.contains("top-up to +91 98450 12345"));
    }
}

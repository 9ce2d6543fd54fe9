/*
 * Enters three addresses into the PayPal account screen. An empty one and a malformed one must
 * each bring their own toast and keep the screen open. A well-formed one must close the screen and
 * become the first PayPal account the server stub holds for the worker.
 */
package com.cyterel.v1.app.redeem;

import android.widget.EditText;

import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A PayPal address is checked on the phone, then saved at the server. */
@RunWith(RobolectricTestRunner.class)
public class PaypalAccountEditTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void emptyAndBadAddressesAreRefusedAndAGoodOneIsSaved() {
        AppHost.signInKnownWorker();
        PaypalAccountEditActivity screen = Robolectric.buildActivity(PaypalAccountEditActivity.class).setup().get();
        EditText email = (EditText) screen.findViewById(R.id.email);

        email.setText("");
        // Each refusal is read from the latest toast, so every check follows its own press.
        done(screen);
        assertEquals(screen.getString(R.string.paypal_required_field), ShadowToast.getTextOfLatestToast());
        email.setText("not-an-address");
        done(screen);
        assertEquals(screen.getString(R.string.paypal_invalid_email), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        email.setText("asha@example.org");
        done(screen);
        // Polls up to 50 rounds for the screen to finish after the save.
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
            AppHost.idle();
        }
        assertTrue(screen.isFinishing());
        // The saved address must be the first entry in the stub's list of accounts.
        assertEquals("asha@example.org",
                SERVER.stub().worker("facebook", "fb-known-worker").path("paypal_accounts").get(0).path("paypal_email").asText());
    }

    /**
     * Presses done and idles the host once, enough for the on-phone checks but not for the save,
     * which the caller polls for.
     */
    private static void done(PaypalAccountEditActivity screen) {
        screen.findViewById(R.id.paypal_edit_done_button).performClick();
        AppHost.idle();
    }
}

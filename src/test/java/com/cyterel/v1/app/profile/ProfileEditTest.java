/*
 * Saves the profile screen twice. First, an empty country code with a five-digit phone number must
 * be refused with a toast and leave the screen open. Then, with the phone cleared, the save must
 * close the screen and the server stub must hold the new name.
 */
package com.cyterel.v1.app.profile;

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

/** The worker edits their profile; a bad phone number is refused before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void aNewNameIsKeptByTheServerAndABadPhoneNumberIsRefused() {
        AppHost.signInKnownWorker();
        AppHost.setPosition(12.9716, 77.5946);
        ProfileEditActivity screen = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        AppHost.idle();

        EditText name = (EditText) screen.findViewById(R.id.user_display_name_edit);
        EditText countryCode = (EditText) screen.findViewById(R.id.country_code);
        EditText phone = (EditText) screen.findViewById(R.id.phone_number_edit);
        name.setText("Asha Kumar");
        // An empty country code next to a non-empty number is the refused case here.
        countryCode.setText("");
        phone.setText("12345");
        AppHost.shown(screen.findViewById(R.id.save_button)).performClick();
        AppHost.idle();
        assertEquals(screen.getString(R.string.toast_invalid_phone_number), ShadowToast.getTextOfLatestToast());
        // The refusal keeps the screen open for another try.
        assertFalse(screen.isFinishing());

        // With the phone number emptied too, the same save must go through.
        phone.setText("");
        AppHost.shown(screen.findViewById(R.id.save_button)).performClick();
        // Polls up to 50 rounds for the screen to finish before the stub is read.
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
            AppHost.idle();
        }
        assertTrue(screen.isFinishing());
        assertEquals("Asha Kumar", SERVER.stub().worker("facebook", "fb-known-worker").path("full_name").asText());
    }
}

/*
 * Writes a boolean, a long and a string setting through module-made instances, then reads them
 * through fresh ones, so the values must come from the stored preferences. It then clears them in
 * two ways, remove for the boolean and the long and set(null) for the string. Finally it checks
 * that the given defaults come back and that the auth_cookie key is gone from the default shared
 * preferences.
 */
package com.cyterel.preferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyterel.preferences.core.BooleanLocalSetting;
import com.cyterel.preferences.core.LongLocalSetting;
import com.cyterel.preferences.core.StringLocalSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Boolean, Long and String settings that PreferencesModule binds keep their values in the
 * app's preferences, where a new instance finds them, and forget them on remove.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalSettingsTest {

    private final PreferencesModule module = new PreferencesModule();

    /**
     * Called afresh for each setting the test builds.
     */
    private SharedPreferences preferences() {
        return module.providePreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void settingsKeepAndClearTheirValuesAcrossInstances() {
        module.providesHasBeenOnboarded(preferences()).set(true);
        // 1234567890123 is above the int limit of 2147483647, so the long setting must keep the
        // full 64-bit value.
        module.providesLastServerTime(preferences()).set(1234567890123L);
        module.providesAuthCookie(preferences()).set("cookie-1");

        BooleanLocalSetting onboarded = module.providesHasBeenOnboarded(preferences());
        LongLocalSetting serverTime = module.providesLastServerTime(preferences());
        StringLocalSetting cookie = module.providesAuthCookie(preferences());
        // Each default passed to get differs from the stored value, so a pass proves the value was
        // read back.
        assertTrue(onboarded.get(false));
        assertEquals(Long.valueOf(1234567890123L), serverTime.get(0L));
        assertEquals("cookie-1", cookie.get(null));
        // Another key is not touched.
        assertNull(module.providesUsernameSetting(preferences()).get(null));

        onboarded.remove();
        serverTime.remove();
        cookie.set(null);

        assertFalse(module.providesHasBeenOnboarded(preferences()).get(false));
        // -1 comes back only if nothing is stored any more.
        assertEquals(Long.valueOf(-1L), module.providesLastServerTime(preferences()).get(-1L));
        assertNull(module.providesAuthCookie(preferences()).get(null));
        // set(null) must delete the key rather than store something. The check also ties
        // providePreferences to the app's default shared preferences, where the key is looked up
        // here.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).contains("auth_cookie"));
    }
}

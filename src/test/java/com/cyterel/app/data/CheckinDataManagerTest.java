/*
 * Checks that a check-in outlives the CheckinDataManager that made it. Each newManager call builds
 * a fresh manager over the same default SharedPreferences, so the only link between instances is
 * what the preferences hold. A check-in written by one instance must come back equal, place name
 * included, from another. Checkout through a third instance must then leave a fourth with no
 * current check-in.
 */
package com.cyterel.app.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Checkin;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.Place;
import com.cyterel.preferences.PreferencesModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A check-in is kept in its JacksonLocalSetting, so a new CheckinDataManager reads it back whole;
 * checkout forgets it.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinDataManagerTest {

    private final PreferencesModule module = new PreferencesModule();
    /**
     * The module's own mapper both parses the test's JSON and backs the settings, so models are
     * read the way the stored settings write them.
     */
    private final ObjectMapper mapper = module.providesObjectMapper();

    private CheckinDataManager newManager() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        return new CheckinDataManager(module.providesLastCheckin(mapper, sp),
                module.providesActiveSurvey(mapper, sp), module.providesLastDocumentedCheckInPlaceId(sp));
    }

    @Test
    public void checkinIsKeptAcrossInstancesUntilCheckout() throws Exception {
        Place place = mapper.readValue("{\"name\":\"Corner shop\",\"uuid\":\"p1\",\"loc_lat\":12.5,\"loc_long\":77.25}", Place.class);
        LocationMeasurement location = mapper.readValue(
                "{\"lat\":12.5001,\"long\":77.2501,\"accuracy\":8,\"time_ms\":1000,\"provider\":\"gps\"}", LocationMeasurement.class);
        Checkin checkin = Checkin.create(place, location);

        newManager().checkin(checkin, Optional.absent());

        Optional<Checkin> restored = newManager().getCurrentCheckin();
        // Compares the whole Checkin, as far as its equals goes, so more than the place name must
        // survive the round trip through the stored JSON.
        assertEquals(checkin, restored.get());
        assertEquals("Corner shop", restored.get().place().name());

        // Checkout on yet another instance must clear the stored value, not just one manager's
        // memory.
        newManager().checkout();
        assertFalse(newManager().getCurrentCheckin().isPresent());
    }
}

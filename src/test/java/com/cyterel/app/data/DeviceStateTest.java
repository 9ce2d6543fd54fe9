/*
 * An end-to-end check through the stub server. It turns on passive phone-state sensing in the
 * server config with short sampling and reporting intervals, signs in the seed worker, and sets a
 * roaming service state on Robolectric's TelephonyManager. It then runs the looper until the
 * server holds a phone state for that worker and asserts that exactly one arrived.
 */
package com.cyterel.app.data;

import android.content.Context;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.cyterel.testing.AppHost;
import com.fasterxml.jackson.databind.node.BooleanNode;
import com.fasterxml.jackson.databind.node.LongNode;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** With the server's passive phone-state sensing on, the phone's service state reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStateTest {

    /**
     * One stub server for the whole class, started before the tests and stopped after them, with
     * the app pointed at it.
     */
    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void aServiceStateChangeIsReportedToTheServer() {
        SERVER.stub().setConfig("passive_phone_state_enabled", BooleanNode.TRUE);
        // Intervals of 10 ms sampling and 100 ms reporting keep the wait short.
        SERVER.stub().setConfig("passive_phone_state_sampling_interval_ms", LongNode.valueOf(10));
        SERVER.stub().setConfig("passive_phone_state_reporting_interval_ms", LongNode.valueOf(100));
        AppHost.signInKnownWorker();
        ServiceState roaming = new ServiceState();
        roaming.setRoaming(true);
        TelephonyManager telephony = (TelephonyManager) AppHost.app().getSystemService(Context.TELEPHONY_SERVICE);
        Shadows.shadowOf(telephony).setServiceState(roaming);
        // Up to 400 idles, each with a 5 ms sleep, gives at least 2 s of waiting. The loop stops
        // as soon as the first state appears.
        for (int i = 0; i < 400 && SERVER.stub().worker("facebook", "fb-known-worker").path("phone_states").size() == 0; i++) {
            AppHost.idle();
        }
        // The failure message is the worker's whole server record, so a failure shows what did
        // arrive.
        assertEquals(SERVER.stub().worker("facebook", "fb-known-worker").toString(), 1,
                SERVER.stub().worker("facebook", "fb-known-worker").path("phone_states").size());
    }
}

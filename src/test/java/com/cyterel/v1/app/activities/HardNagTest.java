/*
 * Checks two server-side conditions that block a signed-in worker: a config value that demands a
 * newer app, and a server clock set far from the phone's. Each test fetches the worker profile so
 * the app receives the server's answer, then builds HomeActivity and checks that it hands off to
 * the blocking screen and finishes. The server rule is shared across the class, so each test puts
 * back the stub setting it changed.
 */
package com.cyterel.v1.app.activities;

import android.content.Intent;

import com.cyterel.model.WorkerProfile;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.app.home.HomeActivity;
import com.cyterel.v1.app.nag.NagActivity;
import com.fasterxml.jackson.databind.node.IntNode;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The server stops a worker whose app is too old or whose clock is far off. */
@RunWith(RobolectricTestRunner.class)
public class HardNagTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Before
    public void signIn() {
        AppHost.signInKnownWorker();
    }

    @Test
    public void aForcedUpgradeSendsTheWorkerToTheNagScreenAndNoFurther() {
        // The profile fetch that follows brings this config value to the app.
        SERVER.stub().setConfig("hard_nag_upgrade_before_version", IntNode.valueOf(1000));
        AppHost.<WorkerProfile>await(s -> AppHost.data().fetchUpdatedWorkerProfileAndPointsAndPlaces(null, true, s));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(NagActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());

        ActivityController<NagActivity> nag = Robolectric.buildActivity(NagActivity.class, next).setup();
        AppHost.idle();
        // After idling, the nag screen starts nothing and does not close, so the worker cannot get
        // past it.
        assertNull(Shadows.shadowOf(nag.get()).getNextStartedActivity());
        assertTrue(!nag.get().isFinishing());
        SERVER.stub().setConfig("hard_nag_upgrade_before_version", IntNode.valueOf(0));
    }

    @Test
    public void aServerClockFarFromThePhonesOpensTheClockScreen() {
        // The server's clock runs 30 hours ahead for this one fetch; the offset is reset right
        // after it.
        SERVER.stub().setClockOffset(TimeUnit.HOURS.toMillis(30));
        AppHost.<WorkerProfile>await(s -> AppHost.data().fetchUpdatedWorkerProfileAndPointsAndPlaces(null, true, s));
        SERVER.stub().setClockOffset(0);
        // The redirect is started from the application context by the fetch's answer, not by an
        // activity, so the app's shadow is read.
        Intent fromTheAnswer = Shadows.shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(InaccurateClockActivity.class.getName(), fromTheAnswer.getComponent().getClassName());
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.idle();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        // With the server offset already back at zero, HomeActivity still redirects to the clock
        // screen, so the inaccuracy found by the earlier fetch carries over to later screens.
        assertEquals(InaccurateClockActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}

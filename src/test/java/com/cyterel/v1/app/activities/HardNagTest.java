package com.cyterel.v1.app.activities;

import android.content.Intent;

import com.cyterel.model.LoginProvider;
import com.cyterel.model.WorkerProfile;
import com.cyterel.model.facebook.FacebookProviderLoginToken;
import com.cyterel.model.requestreply.AuthenticateResponse;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.app.home.HomeActivity;
import com.cyterel.v1.app.nag.NagActivity;
import com.fasterxml.jackson.databind.node.IntNode;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The server stops a worker whose app is too old or whose clock is far off. */
@RunWith(RobolectricTestRunner.class)
public class HardNagTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.setConfig("hard_nag_upgrade_before_version", IntNode.valueOf(0));
        server.setClockOffset(0);
        server.stop();
    }

    @Before
    public void signIn() {
        AppHost.<AuthenticateResponse>await(s -> AppHost.data().authenticateToPremiseViaSocialProvider(null,
                new FacebookProviderLoginToken("facebook-token:fb-known-worker"), LoginProvider.FACEBOOK, s));
    }

    @Test
    public void aForcedUpgradeSendsTheWorkerToTheNagScreenAndNoFurther() {
        server.setConfig("hard_nag_upgrade_before_version", IntNode.valueOf(1000));
        AppHost.<WorkerProfile>await(s -> AppHost.data().fetchUpdatedWorkerProfileAndPointsAndPlaces(null, true, s));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(NagActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());

        ActivityController<NagActivity> nag = Robolectric.buildActivity(NagActivity.class, next).setup();
        AppHost.idle();
        assertNull(Shadows.shadowOf(nag.get()).getNextStartedActivity());
        assertTrue(!nag.get().isFinishing());
        server.setConfig("hard_nag_upgrade_before_version", IntNode.valueOf(0));
    }

    @Test
    public void aServerClockFarFromThePhonesOpensTheClockScreen() {
        server.setClockOffset(TimeUnit.DAYS.toMillis(3));
        AppHost.<WorkerProfile>await(s -> AppHost.data().fetchUpdatedWorkerProfileAndPointsAndPlaces(null, true, s));
        server.setClockOffset(0);
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.idle();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(InaccurateClockActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}

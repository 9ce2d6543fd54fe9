/*
 * Walks the sign-in flows end to end against the test server. It covers the launcher to the auth
 * screen, Google sign-in through Play services' account picker, and Facebook login through a
 * session opened with a chosen token. It also covers the city choice, onboarding, a refused token
 * and a terminated account. Each step starts the next screen as an Intent that Robolectric's
 * shadows record; the helpers read that Intent, build the activity from it, and idle the main
 * looper until the server round trip has started something. The stub's answer depends on the token
 * or account used, and the tests read back the worker records it stored.
 */
package com.cyterel.v1.app.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Session;
import com.facebook.SessionState;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;
import com.cyterel.v1.app.cityselect.SelectCityActivity;
import com.cyterel.v1.app.home.HomeActivity;
import com.cyterel.v1.app.launch.LauncherActivity;
import com.cyterel.v1.app.onboard.OnboardActivity;
import com.cyterel.v1.app.policy.PolicyActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A worker's way in: the launcher, Google and Facebook sign-in (their stand-ins issuing the
 * tokens), registration with a city, and what a refused or terminated account sees.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * One server for all tests in the class, run by the class rule.
     */
    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    /**
     * Polls up to 2000 times, idling between checks, because the next screen starts only after an
     * asynchronous server answer is handled; throws if nothing starts.
     */
    private static Intent nextStarted(Activity activity) {
        for (int i = 0; i < 2000; i++) {
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            AppHost.idle();
        }
        throw new AssertionError("nothing was started");
    }

    private static AuthActivity signInScreen() {
        // A launcher with no signed-in worker goes straight to the auth screen.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent auth = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        return Robolectric.buildActivity(AuthActivity.class, auth).setup().get();
    }

    private static void addGoogleAccount(String name) {
        // Adds an account of type com.google through Robolectric's AccountManager shadow, so the
        // sign-in has an account to pick.
        Shadows.shadowOf(AccountManager.get(AppHost.app())).addAccount(new Account(name, "com.google"));
    }

    /** Taps "Sign in with Google" and picks the account in Play services' sign-in. */
    private static void signInWithGoogle(AuthActivity auth, String account) {
        auth.findViewById(R.id.google_sign_in_button).performClick();
        AppHost.idle();
        Intent picker = Shadows.shadowOf(auth).getNextStartedActivity();
        assertEquals(ConnectionResult.ACTION_SIGN_IN, picker.getAction());
        // The account is chosen before the RESULT_OK result reaches the auth screen, so the screen
        // finds the choice when it handles the result.
        GoogleApiClient.pickAccount(auth, account);
        Shadows.shadowOf(auth).receiveResult(picker, Activity.RESULT_OK, new Intent());
    }

    private static void openFacebookSession(String token) {
        // The token expires one hour (3,600,000 ms) from now and carries the public_profile and
        // email permissions; the empty callback ignores session changes because the outcome is
        // read through the auth screen instead.
        AccessToken accessToken = AccessToken.createFromExistingAccessToken(token, new Date(System.currentTimeMillis() + 3600_000L),
                new Date(), AccessTokenSource.FACEBOOK_APPLICATION_NATIVE, Arrays.asList("public_profile", "email"));
        Session.openActiveSessionWithAccessToken(AppHost.app(), accessToken, new Session.StatusCallback() {
            @Override
            public void call(Session session, SessionState state, Exception exception) {
            }
        });
    }

    @Test
    public void aNewWorkerSignsInWithGoogleRegistersInACityAndIsOnboarded() {
        addGoogleAccount("new.worker@example.org");
        AuthActivity auth = signInScreen();
        signInWithGoogle(auth, "new.worker@example.org");

        // The new account has no worker on the server yet, so registration goes through the city
        // choice.
        Intent cityChoice = nextStarted(auth);
        assertEquals(SelectCityActivity.class.getName(), cityChoice.getComponent().getClassName());
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, cityChoice).setup().get();
        ListView list = (ListView) cities.findViewById(R.id.city_list);
        assertEquals("Bengaluru, India", list.getAdapter().getItem(0).toString());
        // The first row holds the first city the server offers; clicking it registers the worker
        // there and returns to the launcher.
        list.performItemClick(AppHost.row(list, 0), 0, 0);

        Intent launcher = nextStarted(cities);
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        // The stub stored the chosen city under city_full.name on the new worker's record.
        assertEquals("Bengaluru", SERVER.stub().worker("google", "new.worker@example.org").path("city_full").path("name").asText());
        assertTrue(AppHost.data().isLoggedIn());

        // The launcher, run again with a signed-in new worker, goes to onboarding; the Intent's
        // task extra holds the first observation.
        LauncherActivity signedIn = Robolectric.buildActivity(LauncherActivity.class, launcher).setup().get();
        Intent onboarding = nextStarted(signedIn);
        assertEquals(OnboardActivity.class.getName(), onboarding.getComponent().getClassName());
        assertEquals("Your first observation",
                ((com.cyterel.model.ItemTask) onboarding.getParcelableExtra("task")).workItem().shortPrompt());
    }

    /** Taps "Log in with Facebook" and comes back from Facebook's login, which gave the token. */
    private static void logInWithFacebook(AuthActivity auth, String token) {
        auth.findViewById(R.id.facebook_login_button).performClick();
        // The login button starts Facebook's login activity; its Intent is kept so the result can
        // be delivered against it.
        Intent facebookLogin = Shadows.shadowOf(auth).getNextStartedActivity();
        // The session is opened before the result comes back, so the app finds an open session
        // holding this token when it handles the result.
        openFacebookSession(token);
        Shadows.shadowOf(auth).receiveResult(facebookLogin, Activity.RESULT_OK, new Intent());
    }

    /** Nothing more is started: no Google sign-in, no second city screen. */
    private static void assertNothingMoreStarted(Activity activity) {
        // Idles 200 times so that any late start has a chance to happen before the check.
        for (int i = 0; i < 200; i++) {
            AppHost.idle();
        }
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aKnownWorkerSignsInWithFacebookAlone() {
        // A Google account is present, but the Facebook login must not go on to Google sign-in;
        // the stub holds no Google worker for it afterwards.
        addGoogleAccount("someone@example.org");
        AuthActivity auth = signInScreen();
        // This token matches a worker the stub already knows, so the flow goes back to the
        // launcher with no registration.
        logInWithFacebook(auth, "facebook-token:fb-known-worker");

        Intent next = nextStarted(auth);
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppHost.data().isLoggedIn());
        assertEquals("Asha Rao", AppHost.data().getLoggedInWorkerProfile().displayName());
        assertNull(SERVER.stub().worker("facebook", "unknown"));
        assertNothingMoreStarted(auth);
        assertNull(SERVER.stub().worker("google", "someone@example.org"));
    }

    @Test
    public void aNewWorkerSignsInWithFacebookAndChoosesACity() {
        AuthActivity auth = signInScreen();
        logInWithFacebook(auth, "facebook-token:fb-new-worker");

        Intent cityChoice = nextStarted(auth);
        assertEquals(SelectCityActivity.class.getName(), cityChoice.getComponent().getClassName());
        // The city screen receives FACEBOOK as the login provider, so registration goes through
        // that provider.
        assertEquals("FACEBOOK", String.valueOf(cityChoice.getExtras().get("login_provider")));
        assertNothingMoreStarted(auth);
    }

    @Test
    public void aRefusedTokenShowsTheSignInFailure() {
        AuthActivity auth = signInScreen();
        // The stub refuses this token; the failure appears as a toast, which is polled for because
        // it follows the server's answer.
        logInWithFacebook(auth, "forged-token");
        for (int i = 0; i < 2000 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppHost.idle();
        }
        assertEquals(auth.getString(R.string.premise_login_failure), ShadowToast.getTextOfLatestToast());
        // A refused login leaves nobody signed in and starts no further screen.
        assertFalse(AppHost.data().isLoggedIn());
        assertNothingMoreStarted(auth);
    }

    @Test
    public void aTerminatedAccountIsSentToTheTerminatedScreen() {
        addGoogleAccount("closed@example.org");
        AuthActivity auth = signInScreen();
        signInWithGoogle(auth, "closed@example.org");

        Intent terminated = null;
        for (int i = 0; i < 2000 && terminated == null; i++) {
            // The terminated screen is started from the application context, so the app's shadow
            // is polled, not the auth screen's.
            terminated = Shadows.shadowOf(AppHost.app()).getNextStartedActivity();
            AppHost.idle();
        }
        assertNotNull(terminated);
        assertEquals(TerminatedAccountActivity.class.getName(), terminated.getComponent().getClassName());
        TerminatedAccountActivity screen = Robolectric.buildActivity(TerminatedAccountActivity.class, terminated).setup().get();
        assertEquals("This account has been closed.",
                ((android.widget.TextView) screen.findViewById(R.id.description)).getText().toString());
        // The closed account is not left signed in.
        assertFalse(AppHost.data().isLoggedIn());
    }

    @Test
    public void theProfileTabOpensThePolicyWhichLeadsHome() {
        AppHost.signInKnownWorker();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_profile).performClick();
        // Settling finishes the tab switch so the profile's rows exist before the policy row is
        // clicked.
        AppHost.settle();
        AppHost.shown(home.findViewById(R.id.profile_policy)).performClick();
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, opened).setup().get();
        assertEquals(policy.getString(R.string.premise_research_policy), policy.getSupportActionBar().getTitle().toString());
        // The policy screen names HomeActivity as its parent, and the Up item (android.R.id.home)
        // is handled.
        assertEquals(HomeActivity.class.getName(),
                android.support.v4.app.NavUtils.getParentActivityIntent(policy).getComponent().getClassName());
        assertTrue(policy.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home)));
    }
}

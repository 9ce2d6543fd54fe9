/*
 * Drives the launcher to learn which onboarding screen a signed-in worker gets, then plays that
 * screen through to home. The launch helper builds the launcher and polls until it starts an
 * activity, and each test asserts on that intent's class first. The first two tests answer the
 * chat's free-text question and then its button question, and read what the server stub holds
 * afterwards. The third test takes a waitlisted worker through the welcome page. The class rule
 * keeps one server stub for every test, so the second test compares against a count it takes
 * before starting instead of against zero.
 */
package com.cyterel.v1.app.onboard;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;
import com.cyterel.v1.app.home.HomeActivity;
import com.cyterel.v1.app.launch.LauncherActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A worker not yet onboarded answers the onboarding chat, or reads the welcome page, and goes on to home. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * JUnit builds a class rule once before the first test and tears it down after the last, so
     * all three tests talk to this same stub.
     */
    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void theChatIsAnsweredSavedAndLeadsHome() {
        AppHost.signInAtCornerShop();
        // The corner-shop sign-in must send the launcher to the chat, not the welcome page.
        Intent onboard = launch();
        assertEquals(OnboardActivity.class.getName(), onboard.getComponent().getClassName());

        OnboardActivity chat = Robolectric.buildActivity(OnboardActivity.class, onboard).setup().get();
        // Advances the main looper's clock ten seconds so posts delayed on it run, letting the
        // first question appear before the chat container is searched.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppHost.frames(chat.getWindow().getDecorView());
        // The first text field in the chat is the first question's answer field; get(0) throws if
        // no field has appeared yet.
        EditText answer = AppHost.shown(AppHost.views(chat.findViewById(R.id.chat_container), EditText.class).get(0));
        answer.setText("The pharmacy on the corner");
        // Submits the answer through the keyboard's done action, as a worker pressing done would.
        answer.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The next question's answers are buttons in the chat.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppHost.frames(chat.getWindow().getDecorView());
        // Stays null if no button reads "Every week", and the click below then fails; if several
        // match, the last one is kept.
        Button weekly = null;
        for (Button button : AppHost.views(chat.findViewById(R.id.chat_container), Button.class)) {
            if (button.getText().toString().equals("Every week")) {
                weekly = button;
            }
        }
        AppHost.shown(weekly).performClick();
        OnboardingCompleteDialog done = null;
        // Polls up to 100 rounds, each idling the host and advancing the looper one second, until
        // the completion dialog is attached under its tag; the server is read only after this
        // wait.
        for (int i = 0; i < 100 && done == null; i++) {
            AppHost.idle();
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            done = (OnboardingCompleteDialog) chat.getSupportFragmentManager().findFragmentByTag(OnboardingCompleteDialog.DIALOG_TAG);
        }
        // Reads the worker's observations from the stub as one text, so both answers can be found
        // anywhere in it; the "Every week" button must have been stored as "weekly".
        String saved = SERVER.stub().worker("facebook", "fb-known-worker").path("observations").toString();
        assertTrue(saved, saved.contains("The pharmacy on the corner") && saved.contains("weekly"));

        // The dialog's start button must lead on to the home screen.
        AppHost.shown(done.getDialog().findViewById(R.id.start_research_button)).performClick();
        AppHost.idle();
        assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningTheScreenOnTheLastQuestionSavesNothingYet() {
        AppHost.signInAtCornerShop();
        // Counted before the chat starts, so the final check sees only what this test adds.
        int saved = SERVER.stub().worker("facebook", "fb-known-worker").path("observations").size();
        ActivityController<OnboardActivity> chat = Robolectric.buildActivity(OnboardActivity.class, launch()).setup();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppHost.frames(chat.get().getWindow().getDecorView());
        EditText answer = AppHost.shown(AppHost.views(chat.get().findViewById(R.id.chat_container), EditText.class).get(0));
        answer.setText("The pharmacy on the corner");
        answer.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // Recreates the activity, as turning the screen does, after the first answer and before
        // the last question is answered.
        chat.recreate();
        // Twenty rounds give any pending save time to land, so the two checks below would catch
        // one.
        for (int i = 0; i < 20; i++) {
            AppHost.idle();
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertNull(chat.get().getSupportFragmentManager().findFragmentByTag(OnboardingCompleteDialog.DIALOG_TAG));
        assertEquals(saved, SERVER.stub().worker("facebook", "fb-known-worker").path("observations").size());
    }

    @Test
    public void withoutAnOnboardingTaskTheWelcomePageLeadsHomeAndLaterLaunchesGoStraightThere() {
        // The waitlisted worker, for whom the launcher must pick the welcome page instead of the
        // chat.
        AppHost.signInThroughFacebook("fb-waitlisted-worker");
        AppHost.setPosition(12.9716, 77.5946);
        Intent welcome = launch();
        assertEquals(OldOnboardActivity.class.getName(), welcome.getComponent().getClassName());

        OldOnboardActivity page = Robolectric.buildActivity(OldOnboardActivity.class, welcome).setup().get();
        assertEquals("Welcome", page.getSupportActionBar().getTitle().toString());
        AppHost.shown(page.findViewById(R.id.onboard_done)).performClick();
        assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // A later launch must go straight to home instead of showing the welcome page again.
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    /**
     * Builds the launcher and polls up to 50 rounds for the first activity it starts; returns null
     * if none starts, and callers then fail on getComponent.
     */
    private static Intent launch() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            AppHost.idle();
            next = Shadows.shadowOf(launcher).getNextStartedActivity();
        }
        return next;
    }
}

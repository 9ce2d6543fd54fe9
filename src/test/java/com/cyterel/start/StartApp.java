/*
 * Signs in with a token if one is given, then starts the launcher activity through Robolectric and
 * follows the activities each screen starts, up to six. For each screen it runs the looper and
 * background work and moves the clock ten seconds. It then prints the activity, its title and
 * every visible text, and writes a PNG of the window. The next screen is an activity the current
 * one started, and the walk stops when none was started. Start sets the system properties read
 * here.
 */
package com.cyterel.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyterel.model.LoginProvider;
import com.cyterel.model.facebook.FacebookProviderLoginToken;
import com.cyterel.testing.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app in Robolectric as a phone starts it (PremiseApp from the manifest, then the
 * activity of the launcher intent), follows the screens it opens, and shows what each holds: the
 * activity, the texts on its window and a PNG of it. Started by {@link Start}; not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Start sets this from its second argument.
     */
    static final String SIGN_IN_PROPERTY = "start.sign_in_token";
    /**
     * Directory for the PNGs, target/screens when unset.
     */
    static final String SCREENS_PROPERTY = "start.screens_dir";

    @Test
    public void start() throws Exception {
        String token = System.getProperty(SIGN_IN_PROPERTY);
        // A missing or empty token skips sign-in, so the app starts signed out.
        if (token != null && !token.isEmpty()) {
            // await runs the looper until the authenticate call answers and throws AwaitedError on
            // failure, so a rejected token ends the run before any screen.
            AppHost.<com.cyterel.model.requestreply.AuthenticateResponse>await(s -> AppHost.data().authenticateToPremiseViaSocialProvider(null,
                    new FacebookProviderLoginToken(token), LoginProvider.FACEBOOK, s));
            System.out.println("Signed in with " + token);
        }
        // Taken from the manifest, so the first screen is the one a launcher opens. When there is
        // none, the loop never runs.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        File screens = new File(System.getProperty(SCREENS_PROPERTY, "target/screens"));
        screens.mkdirs();
        // Six steps at most, so screens that keep starting one another still end. Steps 0 to 5
        // give files such as 0-Name.png up to 5-Name.png.
        for (int step = 0; intent != null && step < 6; step++) {
            // The class name is read from the intent's component, so only intents naming a
            // component can be followed.
            Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume and makes it visible.
            Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            // 50 idles with a 5 ms sleep each give background loads at least a quarter second.
            for (int i = 0; i < 50; i++) {
                AppHost.idle();
            }
            // A few seconds pass on the screen, as for a person looking at it, so timed content shows.
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
            show(activity, new File(screens, step + "-" + activityClass.getSimpleName() + ".png"));
            // Robolectric's record of the next activity this screen started, or null when there is
            // none, which ends the loop.
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void show(Activity activity, File png) throws Exception {
        System.out.println("Screen: " + activity.getClass().getName() + " (" + activity.getTitle() + ")");
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("  text: " + text);
        }
        // A window not laid out reports size 0, so 480x800 is used to still get a picture.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // frames draws, moves the clock a second, draws again and settles, so scrolls and view
        // animations have moved on before the picture is taken.
        AppHost.frames(root);
        AppHost.draw(root, new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view and everything under it are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

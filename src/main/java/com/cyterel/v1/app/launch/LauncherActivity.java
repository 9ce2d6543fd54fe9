/*
 * Picks the launch destination by three checks in order. With no login it goes to sign-in, and
 * with the stored onboarded flag it goes home. Otherwise it fetches assignments and nearby places,
 * then reads the onboarding task list and opens onboarding with its first task. It falls back to
 * the older onboarding when that list is empty or the fetch fails. Every route ends in goTo, which
 * starts the target and finishes this screen. The subscription field holds the request in flight
 * so onDestroy can cancel it.
 */
package com.cyterel.v1.app.launch;

import android.content.Intent;
import android.os.Bundle;

import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.ImageLoader;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.ItemTask;
import com.cyterel.preferences.PreferenceHasBeenOnboarded;
import com.cyterel.preferences.core.BooleanLocalSetting;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseActivity;
import com.cyterel.v1.app.auth.AuthActivity;
import com.cyterel.v1.app.home.HomeActivity;
import com.cyterel.v1.app.onboard.OldOnboardActivity;
import com.cyterel.v1.app.onboard.OnboardActivity;
import com.cyterel.v1.util.BubbleWrapSubscriber;
import com.cyterel.v1.util.NextSubscriber;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

/**
 * What the phone opens: it sends a signed-out worker to sign in, a worker not yet onboarded
 * through onboarding (the chat over the first onboarding task, or the older onboarding when there
 * is none), and everyone else home.
 */
public class LauncherActivity extends PremiseActivity {

    @Inject DataManager data;
    /**
     * Read with false as the default, so a worker with no stored value counts as not onboarded.
     */
    @Inject @PreferenceHasBeenOnboarded BooleanLocalSetting hasBeenOnboarded;
    @Inject ImageLoader imageLoader;

    /**
     * Holds the fetch first, then is reassigned to the onboarding-task subscription once the fetch
     * emits.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        if (!data.isLoggedIn()) {
            goTo(new Intent(this, AuthActivity.class));
        } else if (hasBeenOnboarded.get(false)) {
            goTo(new Intent(this, HomeActivity.class));
        } else {
            subscription = data.fetchAssignmentsAndNearbyPlaces(this, imageLoader, new BubbleWrapSubscriber<Boolean>() {
                @Override
                public void safeOnCompleted() {
                }

                @Override
                public void safeOnError(Throwable throwable) {
                    // A failed fetch still lets the worker onboard, through the page-based flow.
                    goTo(new Intent(LauncherActivity.this, OldOnboardActivity.class));
                }

                @Override
                public void safeOnNext(Boolean fetched) {
                    onboardWithFirstNuxTask();
                }
            });
        }
    }

    private void onboardWithFirstNuxTask() {
        subscription = data.subscribeToNuxTasks(new NextSubscriber<List<ItemTask>>() {
            @Override
            public void safeOnNext(List<ItemTask> nuxTasks) {
                // Stops listening after the first list, so later list updates cannot route again.
                unsubscribe();
                Optional<ItemTask> task = nuxTasks.isEmpty() ? Optional.<ItemTask>absent() : Optional.of(nuxTasks.get(0));
                if (task.isPresent()) {
                    Intent intent = new Intent(LauncherActivity.this, OnboardActivity.class);
                    intent.putExtras(OnboardActivity.createBundle(task.get()));
                    goTo(intent);
                } else {
                    goTo(new Intent(LauncherActivity.this, OldOnboardActivity.class));
                }
            }
        });
    }

    private void goTo(Intent intent) {
        // Skips when already finishing, so a second callback cannot start another screen after a
        // route was taken.
        if (!isFinishing()) {
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected Object getActivityModule() {
        return new LauncherActivityModule();
    }
}

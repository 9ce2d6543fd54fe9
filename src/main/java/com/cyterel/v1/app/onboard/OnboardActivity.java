/*
 * Authenticated screen that hosts OnboardFragment, passing on the ItemTask it received, and
 * supplies OnboardActivityModule as its activity module.
 */
package com.cyterel.v1.app.onboard;

import android.os.Bundle;

import com.cyterel.model.ItemTask;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;

/**
 * Container for onboard fragments.
 */
public class OnboardActivity extends PremiseAuthenticatedActivity {
    /**
     * Uses the same "task" key that onCreate reads from the launching intent's extras.
     */
    public static Bundle createBundle(ItemTask task) {
        Bundle args = new Bundle();
        args.putParcelable("task", task);
        return args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboard_chat);

        ItemTask itemTask = getIntent().getParcelableExtra("task");

        // Copies the task into a fresh bundle under the same key, because the fragment reads its
        // task from its arguments.
        Bundle b = new Bundle();
        b.putParcelable("task", itemTask);

        OnboardFragment onboardFragment = new OnboardFragment();
        onboardFragment.setArguments(b);

        // Replace swaps out whatever fragment already occupies the container for the new one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.onboard_fragment_container, onboardFragment)
                .commit();
    }

    @Override
    protected Object getActivityModule() {
        return new OnboardActivityModule();
    }
}

/*
 * Opens the task screen for a category named in a deep link. On create and on each new intent it
 * reads the intent's URI, records it as the referrer, and extracts the category id. It then
 * subscribes to the task load for that category: the first result sets the title and adds a
 * TaskFragment, while an error shows a toast and closes the screen. A link with no category id
 * closes the activity. The subscriber is kept so that a newer link, or onDestroy, tears down a
 * load that is still pending.
 */
package com.cyterel.v1.app.fragment.categories;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyterel.app.data.util.SubscriberUtil;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.CategoryDescription;
import com.cyterel.model.CategoryUid;
import com.cyterel.model.DeepLinkReferrer;
import com.cyterel.model.ObsType;
import com.cyterel.model.UserContext;
import com.cyterel.model.local.TaskLoadInContext;
import com.cyterel.v1.R;
import com.cyterel.v1.app.fragment.TaskFragment;
import com.cyterel.v1.util.BubbleWrapSubscriber;
import com.cyterel.v1.util.DeepLink;

import timber.log.Timber;

/**
 * For the given deep-link, loads up the appropriate category object, and starts a fragment
 * for that category
 */
public class TaskActivityFromLink extends TaskActivity {

    private BubbleWrapSubscriber<TaskLoadInContext> linkSubscriber;

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.v("New intent");
        // Replacing the stored intent lets handleDeepLink read the new link's URI instead of the
        // one the activity started with.
        setIntent(intent);
        handleDeepLink();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_activity);
        ButterKnife.inject(this);
        handleDeepLink();
    }

    @Override protected void onDestroy() {
        // Tears down any pending link load before the activity is destroyed.
        SubscriberUtil.tearDown(linkSubscriber);
        super.onDestroy();
    }

    private void handleDeepLink() {
        if(getIntent() == null) finish();
        Uri uri = getIntent().getData();
        if(uri == null) {
            finish();
            return;
        }

        // Set before the load starts, so the TaskFragment created from the result carries this
        // link as its referrer.
        referrer = DeepLinkReferrer.createOptional(uri.toString());

        // Example: a link whose URI yields a category id starts a load for it, while one that
        // yields none is logged and closes the activity.
        Optional<CategoryUid> categoryUidOptional = DeepLink.getCategoryUUID(uri);
        if(!categoryUidOptional.isPresent()){
            Timber.i("Unhandled link: " + uri.toString());
            finish();
        } else {
            // The subscriber unsubscribes itself on its first result or error, and is kept so a
            // pending load can be dropped when the activity is destroyed.
            SubscriberUtil.tearDown(linkSubscriber);
            data.subscribeToTaskLoadInContext(
                    UserContext.create(
                            categoryUidOptional,
                            Optional.absent(),
                            Optional.absent(),
                            Optional.absent()
                    ),
                    ObsType.VISIBLE_OBS_TYPES,
                    linkSubscriber = new BubbleWrapSubscriber<TaskLoadInContext>() {
                        // Completion is ignored; only the first result or an error drives the
                        // screen.
                        @Override public void safeOnCompleted() {

                        }

                        @Override public void safeOnError(Throwable e) {
                            unsubscribe();
                            Toast.makeText(TaskActivityFromLink.this, "Bummer, category not found", Toast.LENGTH_SHORT).show();
                            finish();

                        }

                        @Override public void safeOnNext(TaskLoadInContext taskLoadInContext) {
                            unsubscribe();
                            // Skipped once the activity is finishing, so no fragment transaction
                            // runs on a closing screen.
                            if (!isFinishing()) {

                                // Only the first category of the load is used for the title and
                                // the fragment.
                                CategoryDescription category = taskLoadInContext.categories.get(0).category;

                                setTitle(category.displayName);

                                TaskFragment fragment = TaskFragment.class.cast(getSupportFragmentManager().findFragmentById(R.id.task_fragment_container));
                                if (fragment == null) {

                                    // No place is passed because the link names only a category;
                                    // the referrer comes from the link.
                                    fragment = TaskFragment.newInstance(category.categoryUid, Optional.absent(), referrer);
                                    getSupportFragmentManager().beginTransaction()
                                            .replace(R.id.task_fragment_container, fragment)
                                            .commit();
                                }
                            }

                        }
                    }
            );
        }
    }
}

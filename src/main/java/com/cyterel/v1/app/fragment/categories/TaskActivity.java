/*
 * Base for screens that show one category's tasks in a single TaskFragment. Callers build the
 * intent extras with newArgs. onCreate reads the name, id and optional place back; when both name
 * and id are present, it sets the title and adds the fragment unless one was restored. Most
 * subclasses add nothing, while the link variant fills the screen from a deep link instead.
 */
package com.cyterel.v1.app.fragment.categories;

import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.CategoryDescription;
import com.cyterel.model.CategoryUid;
import com.cyterel.model.DeepLinkReferrer;
import com.cyterel.model.Place;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.fragment.TaskFragment;
import com.cyterel.v1.app.navigation.UpNavigator;

import javax.inject.Inject;

public abstract class TaskActivity extends PremiseAuthenticatedActivity {
    private static final String CATEGORY_NAME_KEY = "category_name_key";
    private static final String CATEGORY_UUID_KEY = "category_UUID_key";
    @Inject
    UpNavigator upNavigator;
    /**
     * Passed to TaskFragment; the link subclass sets it from the incoming link.
     */
    protected Optional<DeepLinkReferrer> referrer = Optional.absent();
    protected Optional<Place> place = Optional.absent();

    public static Bundle newArgs(CategoryDescription category, Optional<Place> place) {
        Bundle args = new Bundle();
        args.putString(CATEGORY_NAME_KEY, category.displayName);
        args.putString(CATEGORY_UUID_KEY, category.categoryUid.toString());
        args.putParcelable("place", place.orNull());
        return args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the right-to-left entry animation, and the up action in onOptionsItemSelected
        // plays the reverse.
        overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
        setContentView(R.layout.task_activity);
        ButterKnife.inject(this);

        String categoryName = getIntent().getStringExtra(CATEGORY_NAME_KEY);
        String categoryUidStr = getIntent().getStringExtra(CATEGORY_UUID_KEY);
        place = Optional.fromNullable((Place) getIntent().getParcelableExtra("place"));

        // If either extra is missing, no title is set and no fragment is added here.
        if (categoryName != null && categoryUidStr != null) {
            setTitle(categoryName);
            TaskFragment fragment = TaskFragment.class.cast(getSupportFragmentManager().findFragmentById(R.id.task_fragment_container));
            // A restored fragment is kept, so re-creation does not add a second one.
            if (fragment == null) {
                fragment = TaskFragment.newInstance(CategoryUid.create(categoryUidStr), place, referrer);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.task_fragment_container, fragment)
                        .commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only when the navigator handles the item is the reverse animation played and the event
        // consumed.
        if (upNavigator.onOptionsItemSelected(item)) {
            overridePendingTransition(R.anim.left_to_right_in, R.anim.left_to_right_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected Object getActivityModule() {
        return new TaskActivityModule();
    }
}

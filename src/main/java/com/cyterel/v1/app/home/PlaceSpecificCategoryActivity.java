/*
 * Shows the categories for one Place. The place arrives as a parcelable extra under "place",
 * supplies the screen title, and is handed to a CategoriesFragment that fills the activity's
 * container.
 */
package com.cyterel.v1.app.home;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Place;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.fragment.categories.CategoriesFragment;

public class PlaceSpecificCategoryActivity extends PremiseAuthenticatedActivity {
    private Place place;

    /**
     * The "place" key here must match the one read in onCreate.
     */
    public static Bundle getExtras(Place place) {
        Bundle args = new Bundle();
        args.putParcelable("place", place);
        return args;
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present: a missing place leaves this null, and place.name() below then
        // throws.
        place = getIntent().getParcelableExtra("place");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(place.name());

        setContentView(R.layout.activity_place_specific_category);
        ButterKnife.inject(this);

        // Class.cast passes null through, so fragment is null while the container holds no
        // fragment yet.
        CategoriesFragment fragment = CategoriesFragment.class.cast(getSupportFragmentManager().
                findFragmentById(R.id.place_specific_category_activity));

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only the first time.
        if (fragment == null) {
            fragment = CategoriesFragment.newInstance(Optional.of(place));

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.place_specific_category_activity, fragment)
                    .commit();
        }
    }

    /**
     * CategoryActivityModule's injects list covers this activity.
     */
    @Override protected Object getActivityModule() {
        return new CategoryActivityModule();
    }

}

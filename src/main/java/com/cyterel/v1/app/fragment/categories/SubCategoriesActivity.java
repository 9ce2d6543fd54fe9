/*
 * Shows one task category. It reads a category name, id and optional place from saved state or the
 * launch intent, titles the screen with the name and hosts a SubCategoriesFragment for that id and
 * place. If the name or id is missing, it records an analytics event with the values it found and
 * the intent's action and data, then finishes. Menu selections go to the injected up navigator
 * first.
 */
package com.cyterel.v1.app.fragment.categories;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.CategoryDescription;
import com.cyterel.model.CategoryUid;
import com.cyterel.model.Place;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;

import javax.inject.Inject;

/**
 * This is an activity that represents an individual category of tasks.
 */
public class SubCategoriesActivity extends PremiseAuthenticatedActivity {

    @Inject UpNavigator upNavigator;
    /**
     * These keys, and the literal "place", serve both the launch extras built by newArgs and the
     * saved state, so onCreate reads either source the same way.
     */
    private static final String CATEGORY_NAME_KEY = "category_name_key";
    private static final String CATEGORY_UUID_KEY = "category_UUID_key";

    private String categoryName;
    private CategoryUid categoryUid;
    /**
     * Absent when no place was passed; stored as null in bundles.
     */
    private Optional<Place> place;

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("place", place.orNull());
        outState.putString(CATEGORY_NAME_KEY, categoryName);
        outState.putParcelable(CATEGORY_UUID_KEY, categoryUid);
    }

    public static Bundle newArgs(CategoryDescription category, Optional<Place> place) {
        Bundle extras = new Bundle();
        extras.putString(CATEGORY_NAME_KEY, category.displayName);
        extras.putParcelable(CATEGORY_UUID_KEY, category.categoryUid);
        extras.putParcelable("place",place.orNull());
        return extras;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_activity_layout);
        ButterKnife.inject(this);
        // Saved state wins over the launch intent, so a recreated activity keeps what it last
        // saved.
        if(savedInstanceState != null){
            place = Optional.fromNullable((Place)savedInstanceState.getParcelable("place"));
            categoryName = savedInstanceState.getString(CATEGORY_NAME_KEY);
            categoryUid = savedInstanceState.getParcelable(CATEGORY_UUID_KEY);
        }
        else if( getIntent() != null ){
            place = Optional.fromNullable((Place)getIntent().getParcelableExtra("place"));
            categoryName = getIntent().getStringExtra(CATEGORY_NAME_KEY);
            categoryUid =  getIntent().getParcelableExtra(CATEGORY_UUID_KEY);
        }

        // Name and id are both required; place may be absent.
        if(categoryName != null && categoryUid != null) {
            setTitle(categoryName);

            // After recreation the fragment manager restores the existing fragment, so a new one
            // is created only on a fresh start.
            if (savedInstanceState == null) {
                final SubCategoriesFragment singleCategoryFragment = SubCategoriesFragment.newInstance(categoryUid, place);
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, singleCategoryFragment).commit();
            }
        } else {
            // Records which of the name and id were found, along with the intent's action and
            // data, then closes the screen.
            String categoryId = categoryUid != null ? categoryUid.string() : null;
            Intent intent = getIntent();
            String action = intent.getAction();
            String data = intent.getDataString();
            eventTracker.event(PremiseEvent.TASK_CATEGORY_EMPTY)
                    .withDimension(CustomDimensionType.TASK_CATEGORY_NAME, categoryName)
                    .withDimension(CustomDimensionType.TASK_CATEGORY_ID, categoryId)
                    .withDimension(CustomDimensionType.TASK_CATEGORY_INTENT_ACTION, action)
                    .withDimension(CustomDimensionType.TASK_CATEGORY_INTENT_DATA, data)
                    .track();

            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up navigator gets the first chance at the item; items it does not handle fall
        // through to the default handling.
        return upNavigator.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Object getActivityModule() {
        return new SubCategoriesActivityModule();
    }
 }

/*
 * Lists the sub-categories of one category. The category id comes from the arguments that
 * newInstance sets. Between onStart and onStop the fragment subscribes to the task load for that
 * category and the inherited place, and each update replaces the categories in the inherited
 * adapter. getTaskActivityClass tells the base class to use TaskActivityFromSubcategory for task
 * screens.
 */
package com.cyterel.v1.app.fragment.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyterel.app.data.DataManager;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.CategoryUid;
import com.cyterel.model.ObsType;
import com.cyterel.model.Place;
import com.cyterel.model.PlaceUuid;
import com.cyterel.model.UserContext;
import com.cyterel.model.local.TaskLoadInContext;
import com.cyterel.v1.R;
import com.cyterel.v1.util.NextSubscriber;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class SubCategoriesListFragment extends CategoriesListBaseFragment {

    @Inject DataManager data;

    private Subscription categoriesSubscription;
    private CategoryUid categoryUid;

    public static SubCategoriesListFragment newInstance(CategoryUid categoryUid, Optional<Place> place) {
        SubCategoriesListFragment fragment = new SubCategoriesListFragment();

        Bundle args = new Bundle();
        args.putString("category-uuid", categoryUid.toString());
        args.putParcelable("place", place.orNull());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The id is read here rather than in onCreate; either way, categoryUid is set before
        // onStart builds the query.
        categoryUid = CategoryUid.create(getArguments().getString("category-uuid"));

        View v = inflater.inflate(R.layout.categories_list, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Optional<PlaceUuid> placeUuidOptional = Optional.absent();
        // place comes from the base class, and its uuid narrows the query only when a place is
        // present.
        if(place.isPresent())
            placeUuidOptional = Optional.of(place.get().uuid());

        // Subscribe to tasks in category
        categoriesSubscription = data.subscribeToTaskLoadInContext(
                UserContext.create(Optional.of(categoryUid), placeUuidOptional, Optional.absent(), Optional.absent()),
                ObsType.VISIBLE_OBS_TYPES,
                new NextSubscriber<TaskLoadInContext>() {
                    @Override
                    public void safeOnNext(TaskLoadInContext taskLoad) {
                        // Only the category list is passed on; the data source is not used here.
                        adapter.setCategories(taskLoad.categories);
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unsubscribe from tasks data updates
        if (categoriesSubscription != null && !categoriesSubscription.isUnsubscribed()) {
            categoriesSubscription.unsubscribe();
            // Cleared so that each onStart stores a new subscription.
            categoriesSubscription = null;
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override protected Class<? extends TaskActivity> getTaskActivityClass() {
        // Task screens opened from this list use the sub-category variant of TaskActivity.
        return TaskActivityFromSubcategory.class;
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new SubcategoriesListFragmentModule());
    }

    /**
     * Becoming visible needs no action here, because data already arrives through the
     * subscription.
     */
    @Override
    protected void onNewlyVisible() {
    }
}

/*
 * Hosts a category screen made of two child fragments: a check-in panel for the optional place and
 * a SubCategoriesListFragment for the category. The category id and the place travel in the
 * arguments bundle that newInstance sets, and onCreate reads them back. Between onStart and onStop
 * the fragment holds one subscription to the data manager's task load for that category and place.
 * Each update is pushed into the list child, which is found by its container id.
 */
package com.cyterel.v1.app.fragment.categories;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.cyterel.model.local.CategoryWithTasks;
import com.cyterel.model.local.DataSource;
import com.cyterel.model.local.TaskLoadInContext;
import com.cyterel.v1.InjectingFragment;
import com.cyterel.v1.R;
import com.cyterel.v1.app.fragment.checkin.CheckinFragment;
import com.cyterel.v1.util.NextSubscriber;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class SubCategoriesFragment extends InjectingFragment {

    @Inject DataManager data;

    /**
     * Stays null when the arguments carry no category id; onStart then builds a context that has
     * no category.
     */
    CategoryUid categoryUid = null;
    Optional<Place> place = Optional.absent();

    private Subscription categoriesSubscription;

    public static SubCategoriesFragment newInstance(
            CategoryUid categoryUid,
            Optional<Place> place
    ) {
        Bundle args = new Bundle();
        args.putString("category-uuid", categoryUid.toString());
        // An absent place is stored as a null parcelable, and onCreate turns that back into
        // absent.
        args.putParcelable("place", place.orNull());

        SubCategoriesFragment fragment = new SubCategoriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String categoryUUIDString = getArguments().getString("category-uuid");
        if (categoryUUIDString != null){
            categoryUid = CategoryUid.create(categoryUUIDString);
        }
        place = Optional.fromNullable((Place)getArguments().getParcelable("place"));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_fragment, container, false);
        ButterKnife.inject(this, view);

        // After re-creation the fragment manager restores the children itself. New children are
        // added only when the container is empty; otherwise each restore would stack a duplicate.
        CheckinFragment checkinFragment = CheckinFragment.class.cast(getChildFragmentManager().findFragmentById(R.id.checkin_container));
        if (checkinFragment == null) {
            checkinFragment = CheckinFragment.newInstance(place.orNull());

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.checkin_container, checkinFragment)
                    .commit();
        }

        Fragment categoriesOrTaskListFragment = getChildFragmentManager().findFragmentById(R.id.category_list_container);
        if (categoriesOrTaskListFragment == null) {
            // The list child gets the same category and place so it can run its own task-load
            // query.
            categoriesOrTaskListFragment = SubCategoriesListFragment.newInstance(categoryUid, place);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.category_list_container, categoriesOrTaskListFragment)
                    .commit();
        }

        return view;
    }

    @Override public void onStart() {
        super.onStart();
        // Example: with place P the context carries P's uuid, and with no place it carries absent.
        // The last two context fields are absent in both cases.
        Optional<PlaceUuid> placeUuid = Optional.absent();
        if(place.isPresent())
            placeUuid = Optional.of(place.get().uuid());

        // Subscribe to tasks in category
        UserContext context = UserContext.create(
                Optional.fromNullable(categoryUid),
                placeUuid,
                Optional.absent(),
                Optional.absent()
        );
        categoriesSubscription = data.subscribeToTaskLoadInContext(
                context,
                ObsType.VISIBLE_OBS_TYPES,
                new NextSubscriber<TaskLoadInContext>() {
                    @Override
                    public void safeOnNext(TaskLoadInContext tasks) {
                        // Only the categories and their data source are used; the rest of the task
                        // load is ignored.
                        displayCategories(tasks.categories, tasks.source);
                    }
                }
        );
    }

    private void displayCategories(List<CategoryWithTasks> categories, DataSource source) {
        // The list child is looked up by id on each update rather than held in a field, so a
        // re-created child is still found. If no child is present, the update is dropped.
        SubCategoriesListFragment listFragment = SubCategoriesListFragment.class.cast(getChildFragmentManager().findFragmentById(R.id.category_list_container));

        if (listFragment != null) {
            listFragment.setCategories(categories, source);
        }
    }

    @Override public void onStop() {
        super.onStop();
        // Unsubscribe from tasks data updates
        if (categoriesSubscription != null && !categoriesSubscription.isUnsubscribed()) {
            // Nulling the field after unsubscribing means the next onStart starts from a fresh
            // handle.
            categoriesSubscription.unsubscribe();
            categoriesSubscription = null;
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the view bindings made in onCreateView so they do not outlive the view.
        ButterKnife.reset(this);
    }

    @Override
    protected List<Object> getModules() {
        // Each call returns a new module, which adds SubCategoriesFragmentModule to the graph.
        return Arrays.<Object>asList(new SubCategoriesFragmentModule());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // After detaching, this sets the support Fragment's private child-manager field to
            // null by reflection. Any failure, such as no field of that name, is only printed.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

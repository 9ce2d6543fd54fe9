package com.cyterel.v1.app.fragment.categories;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyterel.app.data.DataManager;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.ObsType;
import com.cyterel.model.Place;
import com.cyterel.model.UserContext;
import com.cyterel.model.local.CategoryWithTasks;
import com.cyterel.model.local.DataSource;
import com.cyterel.model.local.TaskLoadInContext;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.R;
import com.cyterel.v1.app.fragment.checkin.CheckinFragment;
import com.cyterel.v1.util.NextSubscriber;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Fragment with two containers for a list of categories and a checkin panel
 * Also loads tasks available in the place and passes them to the list of categories fragment
 * inside the container
 */
public class CategoriesFragment extends InjectingFragmentWithVisibility {

    @Inject
    DataManager data;

    private Subscription categoriesSubscription;
    private Optional<Place> place = Optional.absent();

    /**
     * Create a new instance of this fragment for the given place.
     */
    public static CategoriesFragment newInstance(Optional<Place> place) {
        Bundle args = new Bundle();
        // An absent place is stored as null, and onCreate reads it back with fromNullable, so
        // absence survives the round trip.
        args.putParcelable("place", place.orNull());
        CategoriesFragment tasksFragment = new CategoriesFragment();
        tasksFragment.setArguments(args);
        return tasksFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on arguments being set, so build this fragment through newInstance; without
        // them getArguments() returns null and this throws.
        place = Optional.fromNullable((Place) getArguments().getParcelable("place"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.category_fragment, container, false);
        ButterKnife.inject(this, fragmentView);

        // After recreation the child manager restores its children itself, so children are only
        // added when their container is empty; adding them again would stack duplicates.
        Fragment categoriesFragmentOrTaskListFragment = getChildFragmentManager().findFragmentById(R.id.category_list_container);
        if (categoriesFragmentOrTaskListFragment == null) {
            categoriesFragmentOrTaskListFragment = CategoriesListFragment.newInstance(place);
            getChildFragmentManager().beginTransaction().replace(R.id.category_list_container, categoriesFragmentOrTaskListFragment).commit();
        }

        Fragment checkinFragment = getChildFragmentManager().findFragmentById(R.id.checkin_container);
        if (checkinFragment == null) {
            checkinFragment = CheckinFragment.newInstance(place.orNull());
            getChildFragmentManager().beginTransaction().replace(R.id.checkin_container, checkinFragment).commit();
        }

        return fragmentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Load the tasks for the place and pass their categories on to the list
        categoriesSubscription = data.subscribeToTaskLoadInContext(
            UserContext.create(place),
            ObsType.VISIBLE_OBS_TYPES,
            new NextSubscriber<TaskLoadInContext>() {

                @Override
                public void safeOnNext(TaskLoadInContext tasks) {
                    // Runs on every emission, and the source is forwarded so the list can decide
                    // whether to show its empty view.
                    displayCategories(tasks.categories, tasks.source);
                }
            }
        );
    }

    /**
     * Displays the categories list. Optionally displays an empty view if no categories are found
     *
     * @param categories the list of categories to display to the user
     */
    private void displayCategories(List<CategoryWithTasks> categories, DataSource source) {
        // Class.cast passes null through but throws ClassCastException if the container holds a
        // fragment of another type.
        CategoriesListFragment listFragment = (CategoriesListFragment) CategoriesListFragment.class.cast(
                getChildFragmentManager().findFragmentById(R.id.category_list_container));

        if (listFragment != null) {
            // if there is only one category with subcategories, show its subcategories directly
            if (categories.size() == 1 && !categories.get(0).subcategories.isEmpty()) {
                listFragment.setCategories(categories.get(0).subcategories, source);
            } else {
                listFragment.setCategories(categories, source);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with onStart; the field is cleared so the next onStart sets a fresh subscription.
        if (categoriesSubscription != null && !categoriesSubscription.isUnsubscribed()) {
            categoriesSubscription.unsubscribe();
            categoriesSubscription = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Workaround: set mChildFragmentManager to null on detach
        Field field;
        try {
            // The field name must match the private field of the support Fragment class; if it
            // doesn't, the exception is only printed and detach carries on.
            field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected List<Object> getModules() {
        // The module adds to HomeActivityModule, so DataManager comes from that graph.
        return Arrays.<Object>asList(new CategoriesFragmentModule());
    }

    @Override
    protected void onNewlyVisible() {
    }
}

/*
 * Hosts the home map screen, with a map, a check-in pane, a connectivity bar and a nag bar as
 * child fragments kept in step with a task stream. onActivityCreated builds the map and a shared
 * PlaceTaskListAdapter. onStart starts the assignment fetch and subscribes to task loads. Each
 * load feeds the map's markers, the adapter's items and the bars' visibility. Map callbacks read
 * or change the selected place or polygon, filter the adapter to what the map shows, or launch a
 * detail screen. onStop drops the task subscription so the next onStart subscribes again.
 */
package com.cyterel.v1.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.retrofit.PremiseServerHandledException;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Place;
import com.cyterel.model.Polygon;
import com.cyterel.model.UserContext;
import com.cyterel.model.local.CategoryWithTasks;
import com.cyterel.model.local.PlaceWithTasks;
import com.cyterel.model.local.PolygonWithTasks;
import com.cyterel.model.local.TaskListItem;
import com.cyterel.model.local.TaskLoadInContext;
import com.cyterel.model.local.search.SearchContext;
import com.cyterel.preferences.experiment.ExperimentPreferences;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.WaitlistedFragment;
import com.cyterel.v1.app.fragment.checkin.CheckinFragment;
import com.cyterel.v1.app.home.ConnectivityFragment;
import com.cyterel.v1.app.home.PlaceSpecificCategoryActivity;
import com.cyterel.v1.app.home.PolygonActivity;
import com.cyterel.v1.app.place.GooglePlaceMapFragment;
import com.cyterel.v1.app.place.PlaceTaskListAdapter;
import com.cyterel.v1.app.search.SearchActivity;
import com.cyterel.v1.app.view.GenericErrorView;
import com.cyterel.v1.imageloading.FrescoImageLoader;
import com.cyterel.v1.util.BubbleWrapSubscriber;
import com.cyterel.v1.util.NextSubscriber;
import com.cyterel.v1.util.WaitlistUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

/**
 * Shows a map with the places and polygons that have tasks, as well as a list of them.
 */
public class HomeMapFragment extends InjectingFragmentWithVisibility implements GooglePlaceMapFragment.MapListener {

    // Views.
    @InjectView(R.id.recommended_bar)
    View recommendedBar;

    @InjectView(R.id.place_list_bar)
    View placeListBar;

    @InjectView(R.id.generic_error_view)
    GenericErrorView genericErrorView;

    @InjectView(R.id.progressBarIndeterminate)
    View progressBar;

    // Injected fields.
    @Inject
    DataManager data;

    @Inject
    FrescoImageLoader frescoImageLoader;

    @Inject
    EventTracker eventTracker;

    @Inject
    ExperimentPreferences experimentPreferences;

    // Adapter used by all three of our fragment sections.
    private PlaceTaskListAdapter adapter;

    // Instance variables
    private CheckinFragment checkinFragment;

    /**
     * At most one of selectedPlace and selectedPolygon is present, because each setter clears the
     * other.
     */
    private Optional<Place> selectedPlace = Optional.absent();

    private Optional<Polygon> selectedPolygon = Optional.absent();

    // Subscriptions for data changes.
    Subscription tasksSubscription;

    // Subfragments
    private ConnectivityFragment connectivityFragment;
    /**
     * Set in onActivityCreated and used by every task load without a null check, so task loads
     * rely on it already existing.
     */
    GooglePlaceMapFragment mapFragment;
    /**
     * Built on the first tap of the place list bar and reused afterwards, sharing this fragment's
     * adapter.
     */
    PlaceListFragment placeListFragment;
    /**
     * Created the first time a task load calls for the waitlist screen, then reused.
     */
    WaitlistedFragment waitlistedFragment;

    // List of task list items we're displaying - used for re-filtering when map移动
    List<TaskListItem> taskListItems = new ArrayList<>();

    public static HomeMapFragment newInstance() {
        return new HomeMapFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The map is placed before onStart subscribes to task loads, whose handler calls
        // mapFragment directly.
        setGoogleMapFragment();


        // Created here rather than in onStart because onActivityCreated runs first in the fragment
        // lifecycle, so the task handler always finds the adapter set; an existing adapter is
        // kept.
        if (adapter == null) {
            adapter = new PlaceTaskListAdapter(getActivity(), data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_map, container, false);
        // Fills the fields bound by the view injector; they are null until this call.
        ButterKnife.inject(this, v);

        // Put in NUX nag bar
        Fragment nuxNagBarFragment = getChildFragmentManager().findFragmentById(R.id.nux_nag_bar_container);
        // After recreation the child fragment manager can restore the nag bar on its own, so a new
        // one is added only when the container is still empty, which avoids stacking duplicates.
        if (nuxNagBarFragment == null) {
            Fragment newNuxNagBarFragment = new NuxNagBarFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.nux_nag_bar_container, newNuxNagBarFragment).commit();
        }
        return v;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Initialize subfragments

        // Only add the connectivity fragment if we don't have it yet.
        if (connectivityFragment == null) {
            // These null checks stop a second add on the same instance; after a stop and start the
            // existing child fragments are kept.
            connectivityFragment = ConnectivityFragment.addToContainer(getChildFragmentManager(), R.id.map_connection_status_bar, Optional.absent());
        }

        // Checkin fragment
        if (checkinFragment == null) {
            // The cast selects the Place overload of newInstance and passes no place.
            checkinFragment = CheckinFragment.newInstance((Place) null);
            getChildFragmentManager().beginTransaction().replace(R.id.checkin_container, checkinFragment).commit();
        }

        // Now fetch assignments and nearby places
        progressBar.setVisibility(View.VISIBLE);
        // Unlike the guarded steps above, the fetch runs on every start; the spinner shown before
        // it is hidden by either the first result or an error.
        data.fetchAssignmentsAndNearbyPlaces(this, frescoImageLoader, new BubbleWrapSubscriber<Boolean>() {
            @Override
            public void safeOnNext(Boolean notUseful) {
                genericErrorView.setVisibility(View.GONE);
                // The subscriber unsubscribes itself after the first value, so any later emissions
                // are ignored.
                unsubscribe();
                Timber.v("Finished fetchAsssignments");
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void safeOnError(Throwable e) {
                unsubscribe();
                progressBar.setVisibility(View.GONE);
                // Errors of any other type only hide the spinner and show nothing to the user.
                if (e instanceof PremiseServerHandledException) {
                    displaySailScreen((PremiseServerHandledException) e);
                }
            }

            @Override
            public void safeOnCompleted() {
            }
        });

        // Subscribe to tasks.
        if (tasksSubscription == null) {
            // Only this subscription is kept in a field, which lets onStop cancel it and lets the
            // null check above prevent a second subscription.
            tasksSubscription = data.subscribeToTaskLoadInContext(UserContext.UNRESTRICTED, new ArrayList<>(), new NextSubscriber<TaskLoadInContext>() {
                @Override
                public void safeOnNext(TaskLoadInContext taskLoad) {
                    // The list holds polygons before places; a load with two polygons and three
                    // places gives five items, with the polygons at positions 0 and 1.
                    List<TaskListItem> taskListItems = new ArrayList<TaskListItem>();
                    List<Polygon> polygons = new ArrayList<Polygon>();

                    for (PolygonWithTasks poly : taskLoad.polygons) {
                        polygons.add(poly.polygon);
                        taskListItems.add(poly);
                    }

                    // Populate place list
                    List<Place> places = new ArrayList<Place>();
                    // The place list bar depends only on places, so a load with polygons but no
                    // places still hides it.
                    for (PlaceWithTasks place : taskLoad.places) {
                        places.add(place.place);
                        taskListItems.add(place);
                    }

                    // If there are no places, hide the place list bar.
                    if (places.isEmpty())
                        placeListBar.setVisibility(View.GONE);
                    else
                        placeListBar.setVisibility(View.VISIBLE);

                    // Show the recommended bar if any category should show the UI flag
                    recommendedBar.setVisibility(View.GONE);
                    // The bar was just hidden and is shown at the first flagged category, so a
                    // load with no flagged categories, or none at all, leaves it hidden.
                    for (CategoryWithTasks category : taskLoad.categories) {
                        if (category.shouldShowUiFlag()) {
                            recommendedBar.setVisibility(View.VISIBLE);
                            break;
                        }
                    }

                    // coverAllMarkers runs after every load, not only the first.
                    mapFragment.setPlacesAndPolygons(places, polygons);
                    mapFragment.coverAllMarkers();

                    // Update our fragment's local list in case the map needs to re-filter the list instantly
                    HomeMapFragment.this.taskListItems = taskListItems;

                    // Update our list.
                    adapter.setItems(taskListItems);

                    // Show waitlisted fragment, if necessary
                    if (WaitlistUtil.shouldShowWaitlistFragment(taskLoad)) {
                        // The waitlist screen replaces the whole map-and-buttons container and is
                        // not added to the back stack.
                        showWaitlistedFragment();
                    }
                }
            });
        }

    }


    /**
     * Displays the sail screen error.
     */
    private void displaySailScreen(PremiseServerHandledException e) {
        // Only a 500 status with the server config's tasks5xx switch on shows the error view and
        // logs analytics; any other status returns with no visible change.
        if (e.status == 500 && data.getServerConfig().failSailConfig.tasks5xx()) {
            Timber.e(e, "This is the error that caused the sail screen");
            genericErrorView.setVisibility(View.VISIBLE);
            eventTracker.logHandledException(e);
            eventTracker.trackEventWithDimension(
                    PremiseEvent.FETCH_TASKS_FAILURE.getEventName(),
                    CustomDimension.handledExceptionType(e),
                    CustomDimension.handledExceptionMessage(e)
            );
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Nulling the field lets the next onStart subscribe again; the assignment fetch subscriber
        // is not held here.
        if (tasksSubscription != null && !tasksSubscription.isUnsubscribed()) {
            tasksSubscription.unsubscribe();
            tasksSubscription = null;
        }
    }

    // Callback for new visibility
    @Override
    protected void onNewlyVisible() {
    }

    // Called when recommended bar is clicked.
    @OnClick(R.id.recommended_bar)
    public void onClickRecommendedBar(){
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // Opens search preset to the recommended filter, matching the bar that is shown only when
        // some category is flagged.
        Bundle bundle = SearchActivity.newArgs(Optional.of(SearchContext.FILTER_RECOMMENDED));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // Called when the search bar is clicked
    @OnClick(R.id.search_bar)
    public void onClickSearchBar(){
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    // Called when user clicks the placelist bar - slides out a new fragment with the place list.
    @OnClick(R.id.place_list_bar)
    public void onClickPlaceListBar() {
        if (placeListFragment == null) {
            // Passing the shared adapter makes the list show the same items and selection as the
            // map screen.
            placeListFragment = PlaceListFragment.newInstance(adapter);
        }
        // The list replaces the map and its buttons, and the back-stack entry lets Back bring the
        // map back with the slide-out animation.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom, R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom)
                .replace(R.id.mapFragmentContainerIncludingButtons, placeListFragment)
                .addToBackStack(null)
                .commit();
    }


    // Called when the current location button is requested - recenters map.
    @OnClick(R.id.btnFloatCurrentLocation)
    public void onClickCurrentLocation() {
        // Does nothing while no map has been created.
        if (mapFragment != null) {
            mapFragment.setCurrentLocation();
        }
    }

    // Called when the checkin button is clicked
    @OnClick(R.id.btnFloatNewPlace)
    public void onClickAddPlace() {
        // checkinFragment is set in onStart, so a tap before that does nothing.
        if (checkinFragment != null) {
            checkinFragment.onClickSearch();
        }
    }

    @Override
    protected List<Object> getModules() {
        // Supplies the module that adds this fragment's injections on top of the activity's graph.
        return Arrays.<Object>asList(new HomeMapFragmentModule());
    }

    /**
     * Creates the map fragment if it doesn't exist yet.
     * Sets instance var mapFragment to the instance.
     */
    private void setGoogleMapFragment() {
        // A map already set on this instance is kept, so the map is created once per fragment.
        if (mapFragment == null || !(mapFragment instanceof GooglePlaceMapFragment)) {
            mapFragment = GooglePlaceMapFragment.newInstance(
                    0,
                    false,
                    GooglePlaceMapFragment.ZoomLevel.COVER_ALL_MARKERS,
                    false,
                    false
            );
            // replace swaps out whatever fragment the container already holds.
            getChildFragmentManager().beginTransaction().replace(R.id.mapFragmentContainer, mapFragment).commit();
        }
    }

    /**
     * Shows the waitlisted fragment overlaying the map.
     */
    private void showWaitlistedFragment() {
        if (waitlistedFragment == null) {
            waitlistedFragment = WaitlistedFragment.newInstance();
        }
        // Using replace rather than add means repeated loads that need the waitlist still leave
        // one copy in the container.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.mapFragmentContainerIncludingButtons, waitlistedFragment)
                .commit();
    }

    @Override
    public void onSelectPlace(Place place) {
        // The lookup uses the adapter's current items, which may be the map-filtered subset set by
        // updateItemList; a miss only logs.
        Optional<Pair<Integer, PlaceWithTasks>> pair = adapter.findPlaceWithTasks(place);
        if (pair.isPresent()) {
            // If the place is already selected, launch it; otherwise select it
            if (selectedPlace.isPresent() && selectedPlace.get().equals(place)) {
                // Two-tap flow: tapping place A selects it and tapping A again launches its
                // category screen, while tapping B in between moves the selection to B.
                maybeLaunchPlaceSpecificCategoryActivity(pair.get().second);
            } else {
                setSelectedPlace(place);
            }
        } else {
            Timber.e("Place selected in map, but couldn't find it in the list...");
        }
    }

    @Override
    public void onConfirmPlace(Place place) {
        Optional<Pair<Integer, PlaceWithTasks>> pair = adapter.findPlaceWithTasks(place);
        // Confirming skips the select step and launches at once, still subject to the adapter's
        // enabled check; a place not found does nothing.
        if (pair.isPresent()) {
            maybeLaunchPlaceSpecificCategoryActivity(pair.get().second);
        }
    }


    @Override
    public void onSelectPolygon(Polygon polygon) {
        // The same two-tap flow as onSelectPlace, applied to polygons.
        Optional<Pair<Integer, PolygonWithTasks>> pair = adapter.findPolygonWithTasks(polygon);
        if (pair.isPresent()) {
            // If the polygon is already selected, launch it; otherwise select it
            if (selectedPolygon.isPresent() && selectedPolygon.get().equals(polygon)) {
                maybeLaunchPolygonActivity(pair.get().second);
            } else {
                setSelectedPolygon(polygon);
            }
        } else {
            Timber.e("Selected polygon in the map, but couldn't find it in the list...");
        }
    }

    @Override
    public void onConfirmPolygon(Polygon polygon) {
        Optional<Pair<Integer, PolygonWithTasks>> pair = adapter.findPolygonWithTasks(polygon);
        if (pair.isPresent()) {
            maybeLaunchPolygonActivity(pair.get().second);
        }
    }

    @Override
    public void updateItemList(List<Place> visiblePlaces, List<Polygon> visiblePolygons) {
        // Filter the list to only the items visible in the map.
        List<TaskListItem> visibleItems = new ArrayList<>();
        // Filters the full list kept by the last task load, not the adapter's current items, so
        // widening the map brings back items dropped earlier. With polygon P and places A and B,
        // visible places [A] and no visible polygons give just A. Items of any other type are
        // dropped.
        for (TaskListItem item : taskListItems) {
            if (item instanceof PlaceWithTasks && visiblePlaces.contains(((PlaceWithTasks) item).place)) {
                visibleItems.add(item);
            } else if (item instanceof PolygonWithTasks && visiblePolygons.contains(((PolygonWithTasks) item).polygon)) {
                visibleItems.add(item);
            }
        }

        adapter.setItems(visibleItems);
    }

    @Override
    public boolean autoTrimItemListToVisibleMap() {
        return false;
    }

    @Override
    public Optional<Place> getSelectedPlace() {
        return selectedPlace;
    }

    @Override
    public Optional<Polygon> getSelectedPolygon() {
        return selectedPolygon;
    }

    private void maybeLaunchPlaceSpecificCategoryActivity(PlaceWithTasks placeWithTasks) {
        // Only launch if enabled
        if (adapter.isEnabled(placeWithTasks)) {
            // Items the adapter reports as disabled are skipped without any message, so tapping
            // them does nothing.
            Bundle extras = PlaceSpecificCategoryActivity.getExtras(placeWithTasks.getPlaceWithRestrictions());
            startClassActivity(extras, PlaceSpecificCategoryActivity.class);
        }
    }

    private void maybeLaunchPolygonActivity(PolygonWithTasks polygonWithTasks) {
        // The same enabled check as for places.
        if (adapter.isEnabled(polygonWithTasks)) {
            Bundle extras = PolygonActivity.getExtras(polygonWithTasks.polygon, polygonWithTasks.polygonTask);
            startClassActivity(extras, PolygonActivity.class);
        }
    }

    private void startClassActivity(Bundle bundle, Class cls) {
        // A detached or finishing activity gets no new screen, so late map callbacks cannot start
        // one.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Intent newIntent = new Intent(getActivity(), cls);
            newIntent.putExtras(bundle);
            getActivity().startActivity(newIntent);
            // The transition is set after startActivity so that it applies to this launch.
            getActivity().overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
        }
    }

    private void setSelectedPlace(Place place) {
        // Clearing the polygon keeps at most one selection, and the adapter receives both values
        // together.
        selectedPolygon = Optional.absent();
        selectedPlace = Optional.of(place);

        adapter.setSelectedPlaceAndPolygon(selectedPlace, selectedPolygon);
    }

    private void setSelectedPolygon(Polygon polygon) {
        // Mirrors setSelectedPlace, clearing the place before setting the polygon.
        selectedPlace = Optional.absent();
        selectedPolygon = Optional.of(polygon);

        adapter.setSelectedPlaceAndPolygon(selectedPlace, selectedPolygon);
    }
}

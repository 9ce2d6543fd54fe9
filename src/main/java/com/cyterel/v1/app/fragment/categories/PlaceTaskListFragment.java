/*
 * Shows a task list of places, polygons and categories next to an optional map, and keeps one
 * selected place or polygon in step between the two. doTaskUpdate asks DataManager to fetch
 * assignments and nearby places, passing the fragment itself, and at most one such fetch runs at a
 * time. It starts on activity creation, on swipe-to-refresh and whenever the fragment becomes
 * visible. setItems stores the full item list and feeds the adapter and map, while the map reports
 * back through the MapListener methods, which can trim the list to the visible area. A first tap
 * selects a place or polygon and a second tap on it opens its screen.
 */
package com.cyterel.v1.app.fragment.categories;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.retrofit.PremiseServerHandledException;
import com.cyterel.app.data.util.SubscriberUtil;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.ObservationUuid;
import com.cyterel.model.Place;
import com.cyterel.model.Polygon;
import com.cyterel.model.TaskId;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.local.CategoryWithTasks;
import com.cyterel.model.local.PlaceWithTasks;
import com.cyterel.model.local.PolygonWithTasks;
import com.cyterel.model.local.TaskListItem;
import com.cyterel.preferences.WorkInProgressParentObservation;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.R;
import com.cyterel.v1.app.fragment.NuxNagBarFragment;
import com.cyterel.v1.app.home.ConnectivityFragment;
import com.cyterel.v1.app.home.PlaceSpecificCategoryActivity;
import com.cyterel.v1.app.home.PolygonActivity;
import com.cyterel.v1.app.obsedit.CategoryWebViewActivity;
import com.cyterel.v1.app.place.GooglePlaceMapFragment;
import com.cyterel.v1.app.place.PlaceTaskListAdapter;
import com.cyterel.v1.app.view.GenericErrorView;
import com.cyterel.v1.imageloading.FrescoImageLoader;
import com.cyterel.v1.util.BubbleWrapSubscriber;
import com.cyterel.v1.util.GooglePlayServicesCheckUtil;
import com.cyterel.v1.util.NextSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

public class PlaceTaskListFragment extends InjectingFragmentWithVisibility
        implements GooglePlaceMapFragment.MapListener {
    @InjectView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @InjectView(R.id.generic_error_view)
    GenericErrorView genericErrorView;

    @InjectView(R.id.place_task_list)
    ListView listView;

    @InjectView(R.id.mapFragmentContainer)
    View mapContainer;

    @Inject
    DataManager data;
    @Inject
    FrescoImageLoader frescoImageLoader;
    @Inject
    EventTracker eventTracker;
    @WorkInProgressParentObservation
    @Inject
    JacksonLocalSetting<ObservationUuid> wipObservationPref;
    @Inject
    GooglePlayServicesCheckUtil googlePlayServicesCheckUtil;
    /**
     * Built once in onActivityCreated and kept when the view is recreated; most methods below
     * dereference it, so they may only run after onActivityCreated.
     */
    protected PlaceTaskListAdapter adapter;
    /**
     * Set only when setGoogleMapFragment adds a new map, and null when Play Services is
     * unavailable, so every use checks for null.
     */
    private GooglePlaceMapFragment placeMapFragment;
    /**
     * setSelectedPlace and setSelectedPolygon each clear the other one, so through them at most
     * one of these two is present.
     */
    private Optional<Place> selectedPlace = Optional.absent();
    private Optional<Polygon> selectedPolygon = Optional.absent();
    private ConnectivityFragment connectivityFragment;
    /**
     * Full, unfiltered items from the last setItems call; updateItemList filters from this list
     * rather than from the adapter's current items, so trimming to the map never loses items for
     * good.
     */
    private List<TaskListItem> taskListItems = new ArrayList<>();
    /**
     * A fetch is in progress while this is non-null and not unsubscribed; doTaskUpdate and the
     * layout listener both test that.
     */
    private Subscription swipeRefreshSubscription;
    private Subscription observationCountSubscription;
    /**
     * Bundle key for the selected place; the selected polygon is not saved, so it is lost when the
     * fragment is recreated.
     */
    private static final String SELECTED_PLACE = "selected-place";
    private Subscription wipObservationSubscription;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View v = inflater.inflate(
                R.layout.place_task_list,
                container,
                false
        );

        // Must run before the listener below, since swipeRefresh is only assigned by this
        // injection.
        ButterKnife.inject(this, v);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doTaskUpdate();
            }
        });

        // addOnLayoutChangeListener exists only from API level 11, hence this guard and the
        // @TargetApi(11) on the helper.
        if (Build.VERSION.SDK_INT > 11) {
            setUpLayoutChangeListener(v);
        }

        // Restores the place selection written in onSaveInstanceState.
        if (savedInstanceState != null) {
            selectedPlace = Optional.fromNullable(savedInstanceState.<Place>getParcelable(SELECTED_PLACE));
        }

        // The child fragment manager restores child fragments after recreation, so an existing nag
        // bar is looked up first and a new one is added only if none exists.
        Fragment nuxNagBarFragment = getChildFragmentManager().findFragmentById(R.id.nux_nag_bar_container);
        if (nuxNagBarFragment == null) {
            nuxNagBarFragment = new NuxNagBarFragment();
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.nux_nag_bar_container, nuxNagBarFragment)
                    .commit();
        }

        return v;
    }

    /**
     * Works with doTaskUpdate, which only turns the spinner on once swipeRefresh has a measured
     * width; a fetch started before the first layout gets its spinner here instead.
     */
    @TargetApi(11)
    private void setUpLayoutChangeListener(View v) {
        v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Once the view has a width, show the refresh indicator
                // if a load is already running.
                if (right - left > 0
                        && swipeRefreshSubscription != null
                        && !swipeRefreshSubscription.isUnsubscribed()
                        && !swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(true);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without Play Services the map container is hidden and placeMapFragment stays null.
        if (googlePlayServicesCheckUtil.isGooglePlayServicesAvailable(getActivity(), 99)) {
            setGoogleMapFragment();
        } else {
            mapContainer.setVisibility(View.GONE);
        }

        // Reuses an existing adapter when only the view was recreated and attaches it to the new
        // ListView.
        if (adapter == null) {
            adapter = new PlaceTaskListAdapter(getActivity(), data);
        }
        listView.setAdapter(adapter);

        // Starts the first fetch; if one is already running, doTaskUpdate only logs and returns.
        doTaskUpdate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedPlace.isPresent()) {
            outState.putParcelable(SELECTED_PLACE, selectedPlace.get());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Per-task capture counts flow into the adapter until onStop unsubscribes; the adapter
        // already exists here because onActivityCreated runs before onStart.
        observationCountSubscription = data.subscribeToLocalCaptureCounts(new NextSubscriber<Map<TaskId, Integer>>() {
            @Override
            public void safeOnNext(Map<TaskId, Integer> taskIdIntegerMap) {
                adapter.setObservationsPerTask(taskIdIntegerMap);
            }
        });

        // Added once per fragment instance; the field is never cleared, so later onStart calls
        // reuse it.
        if (connectivityFragment == null) {
            connectivityFragment = ConnectivityFragment.addToContainer(getChildFragmentManager(),
                    R.id.map_connection_status_bar, Optional.absent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribe for the single WIP observation.
        SubscriberUtil.tearDown(wipObservationSubscription);
        // The old subscription is torn down first so repeated resumes don't stack subscriptions,
        // and fromNullable turns a null from get(null) into absent. An emission without an
        // observation removes the stored id; one with an observation shows the dialog.
        wipObservationSubscription = data.subscribeToObservation(Optional.fromNullable(wipObservationPref.get(null)),
                new NextSubscriber<Optional<UploadWithLocalPhoto>>() {
                    @Override
                    public void safeOnNext(Optional<UploadWithLocalPhoto> uploadWithLocalPhoto) {
                        if (uploadWithLocalPhoto.isPresent()) {
                            showWipObservationDialog(uploadWithLocalPhoto.get());
                        } else {
                            wipObservationPref.remove();
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only these two subscriptions end here; swipeRefreshSubscription keeps running, and its
        // callbacks null-check the views, which may be gone by then.
        if (observationCountSubscription != null && !observationCountSubscription.isUnsubscribed()) {
            observationCountSubscription.unsubscribe();
            observationCountSubscription = null;
        }
        if (wipObservationSubscription != null && !wipObservationSubscription.isUnsubscribed()) {
            wipObservationSubscription.unsubscribe();
            wipObservationSubscription = null;
        }
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new PlaceTaskListFragmentModule());
    }

    @Override
    protected void onNewlyVisible() {
        // Each time the fragment becomes visible it logs a view event and asks for a refresh,
        // which is ignored if one is already running.
        eventTracker.trackEvent(PremiseEvent.TASKVIEW_VIEW.getEventName());
        doTaskUpdate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields; callbacks that can arrive later, such as those in doTaskUpdate,
        // check swipeRefresh and genericErrorView for null.
        ButterKnife.reset(this);
    }

    @OnItemClick(R.id.place_task_list)
    void onItemClicked(int position) {
        // Dispatches by item type; any other TaskListItem subtype throws, so a new kind of row
        // needs a branch here and in onItemLongClicked.
        TaskListItem item = adapter.getItem(position);

        if (item instanceof PlaceWithTasks) {
            onPlaceTaskClicked(position, (PlaceWithTasks) item);
        } else if (item instanceof CategoryWithTasks) {
            onCategoryTaskClicked((CategoryWithTasks) item);
        } else if (item instanceof PolygonWithTasks) {
            onPolygonTaskClicked(position, (PolygonWithTasks) item);
        } else {
            throw new RuntimeException("Not implemented");
        }
    }

    @OnItemLongClick(R.id.place_task_list)
    boolean onItemLongClicked(int position) {
        TaskListItem item = adapter.getItem(position);

        // Selecting the item first makes the click handler that follows see it as already
        // selected, so a long press opens it at once. Example: long-pressing an unselected place
        // sets selectedPlace to it, then onPlaceTaskClicked finds a match and calls
        // maybeLaunchPlaceSpecificCategoryActivity; the map is not told about the selection on
        // this path.
        boolean clicked = true;
        if (item instanceof PlaceWithTasks) {
            setSelectedPlace(((PlaceWithTasks) item).place);
            onPlaceTaskClicked(position, (PlaceWithTasks) item);
        } else if (item instanceof CategoryWithTasks) {
            onCategoryTaskClicked((CategoryWithTasks) item);
        } else if (item instanceof PolygonWithTasks) {
            setSelectedPolygon(((PolygonWithTasks) item).polygon);
            onPolygonTaskClicked(position, (PolygonWithTasks) item);
        } else {
            // Unknown item types return false, so the long press is not consumed.
            clicked = false;
        }

        return clicked;
    }

    private void showWipObservationDialog(UploadWithLocalPhoto uploadWithLocalPhoto) {
        WipObservationDialog dialog = WipObservationDialog.newInstance(uploadWithLocalPhoto);
        // Shown through the child fragment manager under the tag dialog_wip_observation.
        dialog.show(getChildFragmentManager(), "dialog_wip_observation");
    }

    private void onPlaceTaskClicked(int position, PlaceWithTasks placeWithTasks) {
        // Two-step tap: a click on a different place selects it and passes it to the map, and a
        // click on the already selected place opens it.
        if (selectedPlace.isPresent() && selectedPlace.get().equals(placeWithTasks.place)) {
            maybeLaunchPlaceSpecificCategoryActivity(placeWithTasks);
        } else {
            setSelectedPlace(placeWithTasks.place);
            if (placeMapFragment != null) {
                placeMapFragment.setSelectedPlace(placeWithTasks.place);
            }
        }
    }

    private void setSelectedPlace(Place place) {
        // The polygon is cleared before the place is set so only one selection exists, and the
        // adapter receives both values so it can reflect the new selection.
        selectedPolygon = Optional.absent();
        selectedPlace = Optional.of(place);
        adapter.setSelectedPlaceAndPolygon(selectedPlace, selectedPolygon);
    }

    private void setSelectedPolygon(Polygon polygon) {
        selectedPlace = Optional.absent();
        selectedPolygon = Optional.of(polygon);
        adapter.setSelectedPlaceAndPolygon(selectedPlace, selectedPolygon);
    }

    private void onCategoryTaskClicked(CategoryWithTasks categoryWithTasks) {
        // Checks run in priority order. A webview URL wins; otherwise one subcategory goes
        // straight to that subcategory's tasks, several open the subcategory list, and none opens
        // the category's own tasks. Example: no webviewUrl and three subcategories leads to
        // SubCategoriesActivity.
        if (categoryWithTasks.category.webviewUrl != null) {
            Bundle extras = CategoryWebViewActivity.newArgs(categoryWithTasks.category);
            startClassActivity(extras, CategoryWebViewActivity.class);
        } else if (!categoryWithTasks.subcategories.isEmpty()) {

            if (categoryWithTasks.subcategories.size() == 1) {
                Bundle extras = TaskActivity.newArgs(categoryWithTasks.subcategories.get(0).category, Optional.absent());
                startClassActivity(extras, TaskActivityFromTop.class);
            } else {
                // Only the several-subcategories branch requires a non-null categoryUid, and it
                // throws rather than opening the list without one.
                if (categoryWithTasks.category.categoryUid == null) {
                    throw new RuntimeException("null category UUID clicked - what's up with that?");
                }

                // With several subcategories, go to the subcategory list.
                Bundle extras = SubCategoriesActivity.newArgs(categoryWithTasks.category, Optional.absent());
                startClassActivity(extras, SubCategoriesActivity.class);
            }
        } else {
            Bundle extras = TaskActivity.newArgs(categoryWithTasks.category, Optional.absent());
            startClassActivity(extras, TaskActivityFromTop.class);
        }
    }

    private void onPolygonTaskClicked(int position, PolygonWithTasks polygonWithTasks) {
        // Same two-step pattern as onPlaceTaskClicked, applied to polygons and the polygon
        // selection.
        if (selectedPolygon.isPresent() && selectedPolygon.get().equals(polygonWithTasks.polygon)) {
            maybeLaunchPolygonActivity(polygonWithTasks);
        } else {
            setSelectedPolygon(polygonWithTasks.polygon);
            if (placeMapFragment != null) {
                placeMapFragment.setSelectedPolygon(polygonWithTasks.polygon);
            }
        }
    }

    private void maybeLaunchPlaceSpecificCategoryActivity(PlaceWithTasks placeWithTasks) {
        // An item the adapter reports as disabled stays selected but opens nothing.
        if (adapter.isEnabled(placeWithTasks)) {
            Bundle extras = PlaceSpecificCategoryActivity.getExtras(placeWithTasks.getPlaceWithRestrictions());
            startClassActivity(extras, PlaceSpecificCategoryActivity.class);
        }
    }

    private void maybeLaunchPolygonActivity(PolygonWithTasks polygonWithTasks) {
        if (adapter.isEnabled(polygonWithTasks)) {
            Bundle extras = PolygonActivity.getExtras(polygonWithTasks.polygon, polygonWithTasks.polygonTask);
            startClassActivity(extras, PolygonActivity.class);
        }
    }

    private void startClassActivity(Bundle bundle, Class activityClass) {
        // getActivity() is null once the fragment is detached, so nothing is started then or while
        // the activity is finishing; the slide animation is applied only after a start.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Intent newIntent = new Intent(getActivity(), activityClass);
            newIntent.putExtras(bundle);
            getActivity().startActivity(newIntent);
            getActivity().overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
        }
    }

    @Override
    public void onSelectPlace(Place place) {
        // Mirrors a list tap for a place picked on the map: picking the selected place again opens
        // it, otherwise it is selected and the list scrolls to its row. The map is not called back
        // here, since the pick came from it.
        Optional<Pair<Integer, PlaceWithTasks>> pair = adapter.findPlaceWithTasks(place);
        if (pair.isPresent()) {
            if (selectedPlace.isPresent() && selectedPlace.get().equals(place)) {
                maybeLaunchPlaceSpecificCategoryActivity(pair.get().second);
            } else {
                setSelectedPlace(place);
                listView.smoothScrollToPosition(pair.get().first);
            }
        } else {
            // A place missing from the adapter leaves the selection unchanged and is only logged.
            Timber.e("Place selected in map, but couldn't find it in the list...");
        }
    }

    @Override
    public void onConfirmPlace(Place place) {
        // nop
    }

    @Override
    public void updateItemList(List<Place> places, List<Polygon> polygons) {
        // Keeps places and polygons found in the given lists plus every other item, such as
        // categories. Example: items [P1, P2, C, Q1] with places [P2] and no polygons become [P2,
        // C].
        List<TaskListItem> filteredItems = new ArrayList<>();
        for (TaskListItem item : taskListItems) {
            if (item instanceof PlaceWithTasks) {
                if (places.contains(((PlaceWithTasks) item).place)) {
                    filteredItems.add(item);
                }
            } else if (item instanceof PolygonWithTasks) {
                if (polygons.contains(((PolygonWithTasks) item).polygon)) {
                    filteredItems.add(item);
                }
            } else {
                filteredItems.add(item);
            }
        }

        adapter.setItems(filteredItems);
        // Positions are looked up after setItems, so they index the filtered list; a selection
        // that was filtered out leaves the list position as it is.
        Optional<Integer> selectedPosition = Optional.absent();
        if (selectedPlace.isPresent()) {
            Optional<Pair<Integer, PlaceWithTasks>> selectedPair = adapter.findPlaceWithTasks(selectedPlace.get());
            if (selectedPair.isPresent()) {
                selectedPosition = Optional.of(selectedPair.get().first);
            }
        } else if (selectedPolygon.isPresent()) {
            Optional<Pair<Integer, PolygonWithTasks>> selectedPair = adapter.findPolygonWithTasks(selectedPolygon.get());
            if (selectedPair.isPresent()) {
                selectedPosition = Optional.of(selectedPair.get().first);
            }
        }
        if (selectedPosition.isPresent()) {
            listView.setSelection(selectedPosition.get());
            listView.smoothScrollToPosition(selectedPosition.get());
        }
    }

    @Override
    public boolean autoTrimItemListToVisibleMap() {
        // False until the adapter exists. The counts come from setItems, so they cover the full
        // list and not the trimmed one. Example: with a place threshold of 50, 51 places turn
        // trimming on and exactly 50 do not.
        return adapter != null
                && (adapter.getTotalPlaceCount() > data.getServerConfig().autoTrimMapContentsPlaceThreshold
                || adapter.getTotalPolygonCount() > data.getServerConfig().autoTrimMapContentsPolygonThreshold);
    }

    @Override
    public Optional<Place> getSelectedPlace() {
        return selectedPlace;
    }

    @Override
    public Optional<Polygon> getSelectedPolygon() {
        return selectedPolygon;
    }

    @Override
    public void onSelectPolygon(Polygon polygon) {
        // Polygon counterpart of onSelectPlace, with the same rule of opening on a repeat pick and
        // only logging when the polygon is not in the list.
        Optional<Pair<Integer, PolygonWithTasks>> pair = adapter.findPolygonWithTasks(polygon);
        if (pair.isPresent()) {
            if (selectedPolygon.isPresent() && selectedPolygon.get().equals(polygon)) {
                maybeLaunchPolygonActivity(pair.get().second);
            } else {
                setSelectedPolygon(polygon);
                listView.smoothScrollToPosition(pair.get().first);
            }
        } else {
            Timber.e("Selected polygon in the map, but couldn't find it in the list...");
        }
    }

    @Override
    public void onConfirmPolygon(Polygon polygon) {
        // nop
    }

    private void setGoogleMapFragment() {
        // A new map fragment is created and placed in mapFragmentContainer only when the lookup
        // finds no GooglePlaceMapFragment, and placeMapFragment is assigned only in that case.
        Fragment mapFragment = getChildFragmentManager().findFragmentById(R.id.obs_edit_background_fragment);
        if (mapFragment == null || !(mapFragment instanceof GooglePlaceMapFragment)) {
            placeMapFragment = GooglePlaceMapFragment.newInstance(0, true, GooglePlaceMapFragment.ZoomLevel.COVER_ALL_MARKERS,
                    true, true);
            getChildFragmentManager().beginTransaction().replace(R.id.mapFragmentContainer, placeMapFragment).commit();
        }
    }

    public void setItems(List<TaskListItem> taskListItems) {
        // Needs adapter and listView to exist, so it may only run between onActivityCreated and
        // onDestroyView; the full list is kept for updateItemList and shown untrimmed.
        this.taskListItems = taskListItems;
        adapter.setItems(taskListItems);

        List<Place> places = new ArrayList<>();
        List<Polygon> polygons = new ArrayList<>();
        for (TaskListItem item : taskListItems) {
            if (item instanceof PlaceWithTasks) {
                places.add(((PlaceWithTasks) item).place);
            } else if (item instanceof PolygonWithTasks) {
                polygons.add(((PolygonWithTasks) item).polygon);
            }
        }
        // These totals drive autoTrimItemListToVisibleMap and are set only here, from the
        // untrimmed list.
        adapter.setTotalPlaceCount(places.size());
        adapter.setTotalPolygonCount(polygons.size());

        if (placeMapFragment != null) {
            // With neither places nor polygons the map is hidden; otherwise it is shown and given
            // both lists.
            if (places.isEmpty() && polygons.isEmpty()) {
                mapContainer.setVisibility(View.GONE);
                placeMapFragment.hide();
            } else {
                mapContainer.setVisibility(View.VISIBLE);
                placeMapFragment.show();
                placeMapFragment.setPlacesAndPolygons(places, polygons);
            }
        }

        if (!selectedPlace.isPresent()) {
            // If no place is selected, jump to the top of the list
            listView.setSelection(0);
        }
    }

    private void doTaskUpdate() {
        // Only one fetch at a time: a call while one is running just logs.
        if (swipeRefreshSubscription != null && !swipeRefreshSubscription.isUnsubscribed()) {
            Timber.v("Already refreshing, ignoring");
        } else {
            // Before the first layout the width is 0, so the spinner is left off and the layout
            // listener turns it on later.
            if (swipeRefresh.getMeasuredWidth() > 0) {
                swipeRefresh.setRefreshing(true);
            }
            swipeRefreshSubscription =
                    data.fetchAssignmentsAndNearbyPlaces(this, frescoImageLoader, new BubbleWrapSubscriber<Boolean>() {
                        @Override
                        public void safeOnCompleted() {
                            // View fields may already be null after onDestroyView, hence the check
                            // in each callback.
                            if (swipeRefresh != null) {
                                swipeRefresh.setRefreshing(false);
                            }
                        }

                        @Override
                        public void safeOnError(Throwable throwable) {
                            if (swipeRefresh != null) {
                                swipeRefresh.setRefreshing(false);
                                // Only PremiseServerHandledException can raise the error screen;
                                // any other error is just logged.
                                if (throwable instanceof PremiseServerHandledException) {
                                    displaySailScreen((PremiseServerHandledException) throwable);
                                } else {
                                    Timber.e(throwable, "Error while refreshing task list");
                                }
                            }
                        }

                        @Override
                        public void safeOnNext(Boolean notUseful) {
                            // Each emitted value hides the error view, so a later successful fetch
                            // clears an earlier error screen.
                            if (genericErrorView != null) {
                                genericErrorView.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    private void displaySailScreen(PremiseServerHandledException e) {
        // The error view appears only for status 500 with the server's tasks5xx flag on. A status
        // of 503, or 500 with the flag off, shows nothing beyond the already stopped spinner, and
        // analytics are recorded only in the shown case.
        if (e.status == 500 && data.getServerConfig().failSailConfig.tasks5xx()) {
            Timber.e(e, "This error causes the sail screen");
            genericErrorView.setVisibility(View.VISIBLE);
            eventTracker.logHandledException(e);
            eventTracker.trackEventWithDimension(PremiseEvent.FETCH_TASKS_FAILURE.getEventName(),
                    CustomDimension.handledExceptionType(e),
                    CustomDimension.handledExceptionMessage(e));
        }
    }
}

/*
 * Coordinates the task search screen: it keeps the submitted query and the pending suggestion
 * text, forwards UI events to a weakly held SearchFragment, and follows the user's current
 * check-in place. Queries and the checked-in place travel to the fragment together in a Bundle, so
 * suggestion and result lists are filtered by place. Between onActivityResume and onActivityPause
 * it holds a check-in subscription and is registered as a local broadcast receiver for CheckinUtil
 * events, which become progress dialogs, location prompts or a place documentation capture.
 * Results from the place picker and the capture activity go back to CheckinUtil or check the user
 * out. Each user action is logged to analytics when the task search log experiment is enabled.
 */
package com.cyterel.v1.app.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;

import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.CustomDimensionIndex;
import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.search.TaskProviderHelper;
import com.cyterel.app.data.util.SubscriberUtil;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Checkin;
import com.cyterel.model.ItemTask;
import com.cyterel.model.Place;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.local.CheckInData;
import com.cyterel.preferences.experiment.ExperimentPreferences;
import com.cyterel.preferences.experiment.PremiseExperiments;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexCreateActivity;
import com.cyterel.v1.app.place.PlaceListActivity;
import com.cyterel.v1.util.CheckinUtil;
import com.cyterel.v1.util.NextSubscriber;
import com.cyterel.v1.util.TaskOpenUtil;

import java.lang.ref.WeakReference;

import nl.qbusict.cupboard.Cupboard;

import rx.Subscription;

/**
 * Receives CheckinUtil broadcasts itself, so the same instance is registered on resume and
 * unregistered on pause.
 */
public class SearchActivityDelegate extends BroadcastReceiver {
    public static final String KEY_QUERY = "query";
    public static final String KEY_PENDING_QUERY = "pending-query";
    public static final String KEY_PLACE = "place";

    /**
     * A weak reference does not keep a detached fragment alive; it starts empty, so get() returns
     * null until attachSearchFragment runs, and every use checks for null.
     */
    WeakReference<SearchFragment> attachedFragment = new WeakReference<>(null);
    private final TaskSearchActivity searchActivity;
    private DataManager dataManager;
    private CheckinUtil checkinUtil;
    /**
     * Live only between onActivityResume and onActivityPause; pause tears it down and sets it to
     * null.
     */
    private Subscription currentCheckin;
    /**
     * Last place reported by the check-in subscription, or null when not checked in; it is sent
     * with every suggestion and result reload and logged by its uuid.
     */
    private Place checkedInPlace;
    private Cupboard cupboard;
    private EventTracker eventTracker;
    private ExperimentPreferences experimentPreferences;

    /**
     * currentQuery is the last submitted search, and getSearchResultsUri reads it;
     * currentSuggestion is the suggestion text, set only when the delegate is built.
     */
    String currentQuery;
    String currentSuggestion;
    /**
     * Request codes that onActivityResult uses to tell the place picker from the documentation
     * capture.
     */
    private static final int LOCATION_ACTIVITY_CODE = 2;
    private static final int PLACE_CREATE_DATA_CAPTURE = 3;

    public SearchActivityDelegate(TaskSearchActivity parentActivity, Bundle intentExtras,
        Bundle savedInstance, DataManager dataManager, Cupboard cupboard,
        ExperimentPreferences experimentPreferences, EventTracker eventTracker) {
        this.searchActivity = parentActivity;
        // Saved state takes precedence over the launch intent; a fresh launch with a search query
        // such as "milk" sets both currentQuery and currentSuggestion to "milk", and no extras and
        // no saved state leave both null.
        if (intentExtras == null && savedInstance == null) {
            this.currentQuery = null;
            this.currentSuggestion = null;
        } else if (savedInstance != null) {
            this.currentQuery = savedInstance.getString(KEY_QUERY);
            this.currentSuggestion = savedInstance.getString(KEY_PENDING_QUERY);
        } else {
            this.currentQuery = intentExtras.getString(SearchManager.QUERY);
            this.currentSuggestion = this.currentQuery;
        }
        this.dataManager = dataManager;
        this.cupboard = cupboard;
        // CheckinUtil gets the application context rather than the activity.
        this.checkinUtil = new CheckinUtil(dataManager, parentActivity.getApplicationContext());
        this.experimentPreferences = experimentPreferences;
        this.eventTracker = eventTracker;
    }

    public void attachSearchFragment(SearchFragment fragment) {
        attachedFragment = new WeakReference<>(fragment);
    }

    public void onFragmentActivityCreated() {
        logAction(TaskAction.CREATED, currentQuery);
    }

    public void saveState(Bundle outState) {
        outState.putString(KEY_QUERY, this.currentQuery);
        outState.putString(KEY_PENDING_QUERY, this.currentSuggestion);
    }

    /**
     * Clears whatever reference is held; the argument is not compared with the attached fragment.
     */
    public void detachSearchFragment(SearchFragment fragment) {
        attachedFragment.clear();
    }

    /**
     * newQuery must not be null, since isEmpty is called on it; an empty string hides suggestions
     * instead of querying for them, and nothing is logged when no fragment is attached.
     */
    public void queryEntered(String newQuery) {
        SearchFragment fragment = attachedFragment.get();

        if (fragment != null) {
            if (newQuery.isEmpty()) {
                fragment.hideSuggestions();
            } else {
                Bundle args = new Bundle();
                args.putString(KEY_QUERY, newQuery);
                args.putParcelable(KEY_PLACE, this.checkedInPlace);
                fragment.reloadSuggestions(args);
            }

            logAction(TaskAction.ENTERED_QUERY, newQuery);
        }
    }

    public void doSearch(String query) {
        // Set before updateResults, which reads currentQuery to build the reload arguments.
        currentQuery = query;
        updateResults();
        SearchFragment fragment = attachedFragment.get();
        if (fragment != null) {
            fragment.scrollToTop();
        }

        logAction(TaskAction.SEARCH, query);
    }

    public void suggestionClicked(Integer itemTaskId, Integer templateId, Integer pointPolygonId) {
        openTask(itemTaskId, templateId, pointPolygonId);

        logAction(TaskAction.SUGGESTION_CLICKED, currentQuery);
    }

    public void searchResultClicked(Integer itemTaskId, Integer templateId, Integer pointPolygonId) {
        openTask(itemTaskId, templateId, pointPolygonId);

        logAction(TaskAction.RESULT_CLICKED, currentQuery);
    }

    public void suggestionClosed() {
        // Without an attached fragment nothing is hidden and nothing is logged.
        if (attachedFragment.get() != null) {
            SearchFragment fragment = attachedFragment.get();
            fragment.hideSuggestions();
            logAction(TaskAction.SUGGESTION_CLOSED, currentQuery);
        }
    }

    public void onActivityPause() {
        // Ending the subscription and unregistering here pairs with onActivityResume; hiding the
        // progress dialog covers a START broadcast whose STOP will not arrive once the receiver is
        // gone.
        SubscriberUtil.tearDown(currentCheckin);
        currentCheckin = null;
        LocalBroadcastManager.getInstance(searchActivity.getApplicationContext()).unregisterReceiver(this);
        searchActivity.hideProgressDialog();
    }

    public void onActivityResume() {
        // Each emission replaces checkedInPlace and then calls updateCheckinState, so every
        // check-in change relabels the screen and reloads results.
        currentCheckin = dataManager.subscribeToCurrentCheckin(new NextSubscriber<Optional<Checkin>>() {
            @Override
            public void safeOnNext(Optional<Checkin> checkinOptional) {
                if (checkinOptional.isPresent()) {
                    Checkin checkin = checkinOptional.get();
                    checkedInPlace = checkin.place();
                } else {
                    checkedInPlace = null;
                }
                updateCheckinState(checkedInPlace);
            }
        });

        checkinUtil.registerBroadcastReceiver(this);
    }

    public void openCheckinActivity() {
        Intent intent = new Intent(searchActivity, PlaceListActivity.class);
        // The picker receives the server-configured maximum check-in distance in meters.
        intent.putExtra("radius-meters", dataManager.getServerConfig().locationCheckinMaxDistanceM);
        searchActivity.startActivityForResult(intent, LOCATION_ACTIVITY_CODE);

        logAction(TaskAction.CHECKIN_CLICKED, currentQuery);
    }

    /**
     * Result returns to onActivityResult under PLACE_CREATE_DATA_CAPTURE.
     */
    public void openPlaceDocumentationActivity(ItemTask task) {
        // Start a flexible activity
        Intent intent = new Intent(searchActivity, FlexCreateActivity.class);

        // Pass the intent extras to the capture activity
        intent.putExtras(FlexCreateActivity.getExtras(task, true));

        searchActivity.startActivityForResult(intent, PLACE_CREATE_DATA_CAPTURE);
    }

    /**
     * Does nothing without an attached fragment; otherwise hides suggestions, reloads results for
     * currentQuery at checkedInPlace and hides the keyboard.
     */
    private void updateResults() {
        SearchFragment fragment = attachedFragment.get();
        if (fragment != null) {
            fragment.hideSuggestions();

            Bundle args = new Bundle();
            args.putString(KEY_QUERY, currentQuery);
            args.putParcelable(KEY_PLACE, this.checkedInPlace);
            fragment.reloadResults(args);
            searchActivity.hideKeyboard();
        }
    }

    /**
     * A null place shows the unknown-location string with the checked-in flag false.
     */
    private void updateCheckinState(Place place) {
        if (place != null) {
            searchActivity.setCheckinState(place.name(), true);
        } else {
            searchActivity.setCheckinState(searchActivity.getString(R.string.search_unknown_location), false);
        }

        if (attachedFragment.get() != null) {
            attachedFragment.get().setCheckedInLocation(place);
        }
        // Results are reloaded on every call, including calls from prepareOptionsMenu, and
        // CHECKIN_COMPLETED is logged each time as well.
        updateResults();

        logAction(TaskAction.CHECKIN_COMPLETED, currentQuery);
    }

    public void prepareOptionsMenu(Menu menu) {
        updateCheckinState(checkedInPlace);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Switching on a String throws if the action is null; actions not listed below are
        // ignored.
        switch(intent.getAction()) {
            case "com.cyterel.v1.util.CheckinUtil.START": {
                searchActivity.showProgressDialog(R.string.checking_in);
                break;
            }
            case "com.cyterel.v1.util.CheckinUtil.STOP": {
                searchActivity.hideProgressDialog();
                break;
            }
            case "com.cyterel.v1.util.CheckinUtil.LOW_QUALITY": {
                searchActivity.showNeedsLocationDialog(R.string.dialog_needs_network_location_message);
                break;
            }
            case "com.cyterel.v1.util.CheckinUtil.DISABLED": {
                searchActivity.showNeedsLocationDialog(R.string.enable_location_service);
                break;
            }
            case "com.cyterel.v1.util.CheckinUtil.FAR_AWAY": {
                searchActivity.toastFarAway();
                break;
            }
            case "com.cyterel.v1.util.CheckinUtil.FORCE_CHECKIN": {
                // FORCE_CHECKIN and PLACE_DOCUMENTATION expect extras holding a parcelable under
                // the named key.
                CheckInData checkInData = intent.getExtras().getParcelable("check-in-data");
                searchActivity.showForceCheckinDialog(checkInData);
                break;
            }
            case "com.cyterel.v1.util.CheckinUtil.PLACE_DOCUMENTATION": {
                ItemTask task = intent.getExtras().getParcelable("place-documentation-task");
                openPlaceDocumentationActivity(task);
                break;
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            // A cancelled place pick does nothing; a chosen place is handed to CheckinUtil to
            // check in.
            case LOCATION_ACTIVITY_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    Place place = data.getParcelableExtra("com.cyterel.v1.PLACE");
                    checkinUtil.checkin(place);
                }

                break;
            }
            case PLACE_CREATE_DATA_CAPTURE: {
                // Any result other than RESULT_OK from the documentation capture checks the user
                // out; unknown request codes fall through untouched.
                if (resultCode == Activity.RESULT_OK) {
                    UploadWithLocalPhoto observation = data.getParcelableExtra("observation");
                    checkinUtil.updatePlaceDocumentation(observation);
                } else {
                    dataManager.checkOut();
                }

                break;
            }
        }
    }

    /**
     * The branch depends on the field currentQuery, not the query argument; with currentQuery null
     * and a place, all tasks at that place are listed, while with currentQuery "milk" a task
     * search runs with the query argument and the place uuid, which may be null.
     */
    public Uri getSearchResultsUri(String query, Place place) {
        Uri uri;
        if (currentQuery == null) {
            if (place == null) {
                uri = TaskProviderHelper.getUriForAllTasks();
            } else {
                uri = TaskProviderHelper.getUriForAllTasksAtPlace(getPlaceUuid(place));
            }
        } else {
            uri = TaskProviderHelper.getUriForTaskSearch(query, getPlaceUuid(place));
        }
        return uri;
    }

    public Uri getSearchSuggestionUri(String pendingQuery, Place place) {
        // A null pending query is sent as an empty string.
        return TaskProviderHelper.getUriForSuggestion(pendingQuery == null ? "" : pendingQuery, getPlaceUuid(place));
    }

    public void onBackdropClicked() {
        SearchFragment fragment = attachedFragment.get();
        if (fragment != null) {
            fragment.hideSuggestions();
            fragment.showBackdrop(false);
        }
    }

    public Place getCheckedInPlace() {
        return checkedInPlace;
    }

    private String getPlaceUuid(Place place) {
        // Returns null when there is no place or the place has no uuid, so callers get no place
        // filter.
        return place == null || place.uuid() == null ? null : place.uuid().string();
    }

    private void openTask(Integer itemTaskId, Integer templateId, Integer pointPolygonId) {
        // A new TaskOpenUtil is built for each open.
        new TaskOpenUtil(searchActivity, cupboard).openTask(itemTaskId, templateId, pointPolygonId);
    }

    private void logAction(@NonNull TaskAction action, @Nullable String query) {
        // Nothing is sent unless the TASK_SEARCH_LOG experiment is on; a null query falls back to
        // the field, which the local variable shadows.
        if (experimentPreferences.isEnabled(PremiseExperiments.TASK_SEARCH_LOG)) {
            String currentQuery = query == null ? this.currentQuery : query;
            eventTracker.trackEventWithDimension(PremiseEvent.TASK_SEARCH.getEventName(),
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.TASK_SEARCH_TYPE,
                    "item-task"),
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.TASK_SEARCH_ACTION,
                    action.actionName),
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                    CustomDimensionType.TASK_SEARCH_CHECKED_IN_UUID, getPlaceUuid(checkedInPlace)),
                new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.TASK_SEARCH_QUERY,
                    currentQuery));
        }
    }

    /**
     * actionName is the string sent as the TASK_SEARCH_ACTION dimension.
     */
    private enum TaskAction {
        CREATED("created"), SEARCH("search"), ENTERED_QUERY("entered-query"),
        SUGGESTION_CLICKED("suggestion-clicked"), SUGGESTION_CLOSED("suggestion-closed"),
        SHOW_RESULTS("show-results"), RESULT_CLICKED("result-clicked"),
        CHECKIN_CLICKED("checkin-clicked"), CHECKIN_COMPLETED("checkin-completed"),
        BACK_PRESSED("back-pressed");

        public final String actionName;

        TaskAction(String actionName) {
            this.actionName = actionName;
        }
    }

    public void onCreateOptionsMenu() {
        // Puts the submitted query back into the search view when the menu is built.
        searchActivity.updateSearchViewText(currentQuery);
    }

    public String getCurrentSuggestionQuery() {
        return currentSuggestion;
    }
}

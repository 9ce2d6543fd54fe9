/*
 * Lets the user pick a nearby place, or create one, from a list with an optional map, and returns
 * the chosen place to the caller. onCreate restores any saved selection, builds the list and
 * header, adds a map fragment when Play Services is available, and then asks for a location fix.
 * Each fix triggers a server fetch of nearby places; the result is saved to disk and read back,
 * and on any failure the list is filled from the disk copy. A list tap, a second map tap, a map
 * confirm or a named new place all reach selectPlace. If the place has a documentation task,
 * selectPlace checks in and starts data capture; otherwise it returns the place at once.
 * currentLocation and selectedPlace are the shared state that every path reads.
 */
package com.cyterel.v1.app.place;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.gc.materialdesign.views.ButtonFloat;
import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.CustomDimensionIndex;
import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.CustomDimensionValue;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.exception.LocationServicesDisabledException;
import com.cyterel.app.data.exception.LowQualityLocationModeException;
import com.cyterel.app.data.retrofit.NoConnectivityException;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Checkin;
import com.cyterel.model.ItemTask;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.LocationMode;
import com.cyterel.model.Place;
import com.cyterel.model.PlaceUuid;
import com.cyterel.model.Polygon;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.dialog.NeedsLocationDialog;
import com.cyterel.v1.app.navigation.UpNavigator;
import com.cyterel.v1.app.obsedit.FlexCreateActivity;
import com.cyterel.v1.util.BubbleWrapSubscriber;
import com.cyterel.v1.util.GooglePlayServicesCheckUtil;
import com.cyterel.v1.util.KeyboardUtil;
import com.cyterel.v1.util.NextSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

import timber.log.Timber;

public class PlaceListActivity extends PremiseAuthenticatedActivity
    implements GooglePlaceMapFragment.MapListener {

  /**
   * Serves as both the result extra key and the saved-state key for the selected place.
   */
  public static final String PLACE = "com.cyterel.v1.PLACE";
  /**
   * Request code for the data-capture screen started in selectPlace and matched in
   * onActivityResult.
   */
  public static final int PLACE_CREATE_DATA_CAPTURE = 1;

  private static final String LOCATION = "location";

  @InjectView(R.id.listView) ListView placeListView;
  @InjectView(R.id.btnFloatNewPlace) ButtonFloat newPlaceButtonFloat;

  @InjectView(R.id.mapFragmentContainer) View mapContainer;

  @Inject DataManager data;
  @Inject PlaceAdapter placeAdapter;
  @Inject GooglePlayServicesCheckUtil googlePlayServicesCheckUtil;
  @Inject KeyboardUtil keyboardUtil;
  @Inject UpNavigator upNavigator;

  /**
   * Stays absent until a fix arrives or one is restored. While absent, new places cannot be
   * created, no server fetch runs, the map is hidden and check-in is refused.
   */
  private Optional<LocationMeasurement> currentLocation = Optional.absent();
  /**
   * Holds the place highlighted in the list and the map; map taps compare against it to tell a
   * first tap from a confirming one.
   */
  private Optional<Place> selectedPlace = Optional.absent();
  /**
   * Handle of the fetch in progress, kept so that pausing or the cancel button can stop it.
   */
  private Subscription refreshPlacesSubscription;
  private CreatePlaceHeaderHolder createPlaceHeaderHolder;
  private GooglePlaceMapFragment placeMapFragment;
  /**
   * Read from the "radius-meters" extra, defaulting to 0, and passed on only to the map fragment.
   */
  private int positionRadiusM = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_placelist);
    // The views must be bound before createScreenContent and createPlaceListView use them.
    ButterKnife.inject(this);
    // Hide the floating notification bubble on this screen.
    intercomNotificationBubbleEnabled = false;

    if (savedInstanceState != null) {
      // Both values come back absent if they were not saved, because onSaveInstanceState writes
      // them only when a place is selected.
      selectedPlace = Optional.fromNullable((Place) savedInstanceState.getParcelable(PLACE));
      currentLocation =
          Optional.fromNullable((LocationMeasurement) savedInstanceState.getParcelable(LOCATION));
    }

    // The header holder must exist before createScreenContent, since createPlaceListView adds its
    // headerView to the list.
    createPlaceHeaderHolder =
        new CreatePlaceHeaderHolder((LayoutInflater) getSystemService(
            Context.LAYOUT_INFLATER_SERVICE), getHeaderListener(), keyboardUtil);

    setTitle(getString(R.string.title_activity_place));

    positionRadiusM = getIntent().getIntExtra("radius-meters", 0);
    // The map fragment is created before the location request starts, so the first fix can already
    // center it.
    createScreenContent();
    fetchCurrentLocation();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (selectedPlace.isPresent()) {
      outState.putParcelable(PLACE, selectedPlace.get());
      // The location is stored only together with a selection; otherwise both stay absent after a
      // restore until a new fix arrives.
      outState.putParcelable(LOCATION, currentLocation.orNull());
    }
  }

  private CreatePlaceHeaderHolder.CreatePlaceHeaderListener getHeaderListener() {
    return new CreatePlaceHeaderHolder.CreatePlaceHeaderListener() {

      @Override public void createPlaceWithName(String placename) {

        // A new place needs a fix: it takes the fix's coordinates and a random UUID, is saved to
        // disk and is then selected at once. Without a fix the user only sees a warning toast.
        if (currentLocation.isPresent()) {
          // Create a place using the users current location.
          Place newPlace =
              Place.create(placename, PlaceUuid.create(UUID.randomUUID().toString()),
                  currentLocation.get().latitude(), currentLocation.get().longitude(),
                  null, null, false, true);
          data.saveNearbyPlaceToDisk(newPlace);
          // Now to select the new place.
          selectPlace(newPlace);
        } else {
          Toast.makeText(PlaceListActivity.this, R.string.warn_location_none_valid,
              Toast.LENGTH_SHORT).show();
        }
      }
    };
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Up navigation gets the first chance; the superclass handles the item only when upNavigator
    // returns false.
    return upNavigator.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
  }

  @Override protected void onPause() {
    super.onPause();
    // Stops the fetch in progress on pause, so its callbacks no longer update the list.
    cancelFetchPlaces();
  }

  private void fetchCurrentLocation() {

    final PlaceListActivity activity = this;

    data.subscribeToNewLocationUpdatesWithTimeout(this, 300000L,
        1, 0L,
        LocationMode.BATTERY_SAVING, new BubbleWrapSubscriber<LocationMeasurement>() {

          // If the location stream ends without any fix, this keeps the map hidden.
          @Override public void safeOnCompleted() {

            showMapIfLocationPresent();
          }

          // On failure the list shows the places cached on disk. Disabled location services and a
          // low-quality location mode each open a dialog; any other error shows a generic toast.
          @Override public void safeOnError(Throwable e) {

            // Let's attempt to load from disk.
            updateNearbyPlaces(data.getNearbyPlacesFromDisk());

            // Error getting a valid location, let's explain what error we encountered.
            Timber.e(e, "Error retrieving a valid location for places");
            if (e instanceof LocationServicesDisabledException) {
              NeedsLocationDialog.showDialog(activity, R.string.enable_location_service);
            } else if (e instanceof LowQualityLocationModeException) {
              NeedsLocationDialog.showDialog(activity, R.string.dialog_needs_network_location_message);
            } else {
              Toast.makeText(PlaceListActivity.this, R.string.search_failure, Toast.LENGTH_LONG)
                  .show();
            }
          }

          // Each fix replaces currentLocation, recenters the map if there is one, and starts a new
          // server fetch.
          @Override public void safeOnNext(LocationMeasurement location) {

            currentLocation = Optional.of(location);
            if (null != placeMapFragment) {
              placeMapFragment.show();
              placeMapFragment.setLocation(currentLocation.get().getLocationFromMeasurement());
            }

            fetchNearbyPlacesFromServer();
          }
        }, PremiseEvent.PLACELIST_LOCATION_ACQUISITION);
  }

  public void fetchNearbyPlacesFromServer() {

    // Does nothing when there is no fix, so no dialog appears and no request is made.
    if (currentLocation.isPresent()) {
      final ProgressDialog progress = new ProgressDialog(this);
      progress.setMessage(getString(R.string.title_dialog_fetch_place_names));
      progress.setIndeterminate(true);
      progress.setOwnerActivity(this);
      // The cancel button unsubscribes through cancelFetchPlaces, which stops the callbacks below.
      progress.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.word_cancel),
          new DialogInterface.OnClickListener() {

            @Override public void onClick(DialogInterface dialog, int which) {
              cancelFetchPlaces();
            }
          });
      progress.show();

      // The subscription is kept so that cancelFetchPlaces can stop it later.
      refreshPlacesSubscription =
          data.fetchNearbyPlaces(this, currentLocation,
              new Subscriber<List<Place>>() {
                @Override public void onCompleted() {

                  progress.dismiss();
                }

                // On failure the cached list is shown, the dialog closes, and the toast tells a
                // missing connection apart from other failures before a FAIL status is tracked.
                @Override public void onError(Throwable e) {

                  List<Place> newPlaces = data.getNearbyPlacesFromDisk();
                  updateNearbyPlaces(newPlaces);
                  progress.dismiss();

                  int id = e instanceof NoConnectivityException ? R.string.no_internet_connection :
                      R.string.search_failure;
                  Toast.makeText(PlaceListActivity.this, getString(id),
                      Toast.LENGTH_SHORT).show();

                  CustomDimension fail =
                      new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                          CustomDimensionType.STATUS, CustomDimensionValue.FAIL.getValue());

                  eventTracker.trackEventWithDimension(
                      PremiseEvent.TASKVIEW_PLACE_SEARCH.getEventName(), fail);
                }

                // The places are written to disk and the list is then read back, so the screen
                // always shows the stored version rather than the fresh response.
                @Override public void onNext(List<Place> places) {

                  // Store the places in disk.
                  data.saveNearbyPlaceListToDisk(places);

                  // Retrieve the places from the disk instead of the new copy of locations.
                  List<Place> newPlaces = data.getNearbyPlacesFromDisk();
                  updateNearbyPlaces(newPlaces);

                  CustomDimension success =
                      new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                          CustomDimensionType.STATUS, CustomDimensionValue.SUCCESS.getValue());
                  eventTracker.trackEventWithDimension(PremiseEvent.TASKVIEW_PLACE_SEARCH
                      .getEventName(), success);
                  progress.dismiss();
                }
              });
    }
  }

  private void createScreenContent() {

    // The map fragment is added only when Play Services is available; otherwise its container is
    // hidden.
    if (googlePlayServicesCheckUtil.isGooglePlayServicesAvailable(getPremiseActivity(),
        99)) {
      setGoogleMapFragment();
    } else {
      mapContainer.setVisibility(View.GONE);
    }

    // After a restore with a saved location the map shows at once; without one it stays hidden
    // until a fix arrives.
    showMapIfLocationPresent();
    createPlaceListView();
  }

  private void setGoogleMapFragment() {
    // replace makes sure the container holds only this one fragment.
    placeMapFragment = GooglePlaceMapFragment.newInstance(positionRadiusM);
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.mapFragmentContainer, placeMapFragment);
    transaction.commit();
  }

  private void showMapIfLocationPresent() {
    if (currentLocation.isPresent()) {
      mapContainer.setVisibility(View.VISIBLE);
    } else {
      mapContainer.setVisibility(View.GONE);
    }
  }

  /**
   * The first map tap on a place only selects and highlights it; tapping the already selected
   * place commits it. For example, tapping A highlights A, tapping A again calls selectPlace(A),
   * and tapping B instead moves the highlight to B.
   */
  @Override public void onSelectPlace(Place place) {
    if (selectedPlace.isPresent() && place.equals(selectedPlace.get())) {
      selectPlace(place);
    } else {
      selectedPlace = Optional.of(place);
      // The adapter finds the place's row index so the list highlight matches the map.
      placeAdapter.setSelection(placeAdapter.getPosition(selectedPlace.get()));
      placeAdapter.notifyDataSetChanged();
    }
  }

  /**
   * A confirm counts only for the place that is already selected; any other place is just logged.
   */
  @Override public void onConfirmPlace(Place place) {
    if (selectedPlace.isPresent() && place.equals(selectedPlace.get())) {
      selectPlace(place);
    } else {
      Timber.e("Unexpected confirm for unselected pos.");
    }
  }

  /**
   * This screen works only with places, so the polygon callbacks do nothing and getSelectedPolygon
   * always returns absent.
   */
  @Override
  public void updateItemList(List<Place> places, List<Polygon> polygons) { /* NO-OP */ }

  /**
   * Returning false keeps the full list no matter what part of the map is visible.
   */
  @Override public boolean autoTrimItemListToVisibleMap() {
    return false;
  }

  @Override public Optional<Place> getSelectedPlace() {
    return selectedPlace;
  }

  @Override public Optional<Polygon> getSelectedPolygon() {
    return Optional.absent();
  }

  @Override
  public void onSelectPolygon(Polygon polygon) { /* NO-OP */ }

  @Override
  public void onConfirmPolygon(Polygon polygon) { /* NO-OP */ }

  private void createPlaceListView() {

    // The header is added before the adapter is set, as older ListView versions require.
    placeListView.addHeaderView(createPlaceHeaderHolder.headerView);
    placeListView.setSelectionAfterHeaderView();
    placeListView.setAdapter(placeAdapter);

    // The floating button opens name entry in the header and then hides itself.
    newPlaceButtonFloat.setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View v) {
        createPlaceHeaderHolder.onEditPlaceName();
        newPlaceButtonFloat.setVisibility(View.GONE);
      }
    });
  }

  /**
   * The position counts header rows. With a single header, the first place arrives as 1 and
   * becomes 0 here.
   */
  @OnItemClick(R.id.listView) void placeItemClicked(int position) {
    if (placeListView.getHeaderViewsCount() == 1) {
      position--;
    }

    Place newPlace = placeAdapter.getItem(position);

    // The highlight and the map are updated only when the selection changes, but selectPlace runs
    // on every tap, so a list tap commits at once, unlike a first map tap.
    if (!selectedPlace.isPresent() || !newPlace.equals(selectedPlace.get())) {
      selectedPlace = Optional.of(newPlace);
      placeAdapter.setSelection(position);
      placeAdapter.notifyDataSetChanged();

      if (null != placeMapFragment) {
        placeMapFragment.setSelectedPlace(position);
      }
    }

    selectPlace(placeAdapter.getItem(position));
  }

  /**
   * A new list replaces the old rows, so the selection is cleared. The map is updated only while
   * its fragment is attached.
   */
  private void updateNearbyPlaces(List<Place> newPlaces) {
    createPlaceHeaderHolder.createPlaceView.setVisibility(View.VISIBLE);
    selectedPlace = Optional.absent();
    if (null != placeMapFragment && placeMapFragment.isAdded()) {
      placeMapFragment.show();
      placeMapFragment.setPlacesAndPolygons(newPlaces, new ArrayList<Polygon>());
    }
    placeAdapter.setPlaces(newPlaces);
    placeAdapter.notifyDataSetChanged();
    setTitle(getString(R.string.title_activity_place));
    // Scrolls back to row 0, which is the create-place header.
    placeListView.setSelection(0);
  }

  /**
   * Records a check-in event with the place name and a forced-check-in value of false, then looks
   * up the place's documentation task to decide what happens next.
   */
  private void selectPlace(final Place place) {

    CustomDimension location =
        new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX, CustomDimensionType.PLACE_NAME,
            place.getDisplayName());
    CustomDimension failed =
        new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
            CustomDimensionType.FORCED_CHECK_IN, String.valueOf(false));

    eventTracker.trackEventWithDimension(PremiseEvent.TASKVIEW_CHECK_IN.getEventName(),
        location, failed);

    final Activity activity = this;

    data.subscribeToPlaceDocumentationTask(place, new NextSubscriber<Optional<ItemTask>>() {
      // There are three outcomes. A task without a fix gives a warning, a task with a fix checks
      // in and opens data capture, and no task returns the place at once.
      @Override public void safeOnNext(Optional<ItemTask> placeDocumentationTask) {
        // Check-in needs a fix; without one the user only gets a warning toast.
        if (placeDocumentationTask.isPresent() && !currentLocation.isPresent()) {
          Toast.makeText(PlaceListActivity.this, R.string.warn_location_none_valid,
              Toast.LENGTH_SHORT).show();
        } else if (placeDocumentationTask.isPresent()) {
          // Check in to the place and start the data capture for it.
          data.checkIn(Checkin.create(place, currentLocation.get()), Optional.absent());

          Intent dataCaptureIntent = new Intent(activity, FlexCreateActivity.class);

          dataCaptureIntent.putExtras(
              FlexCreateActivity.getExtras(placeDocumentationTask.get(), true));

          // The result comes back in onActivityResult under PLACE_CREATE_DATA_CAPTURE.
          startActivityForResult(dataCaptureIntent, PLACE_CREATE_DATA_CAPTURE);
        } else {
          setPlaceResult(place);
          finish();
        }

        // Unsubscribing after the first value means a lookup is acted on only once.
        unsubscribe();
      }
    });
  }

  /**
   * The caller receives the place under the PLACE extra together with RESULT_OK.
   */
  private void setPlaceResult(Place place) {
    Intent returnIntent = new Intent();
    returnIntent.putExtra(PLACE, place);
    setResult(Activity.RESULT_OK, returnIntent);
  }

  private void cancelFetchPlaces() {

    // The checks make repeated calls harmless: after one cancel the field is null and later calls
    // do nothing.
    if (null != refreshPlacesSubscription && !refreshPlacesSubscription.isUnsubscribed()) {
      refreshPlacesSubscription.unsubscribe();
      refreshPlacesSubscription = null;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intentData) {

    super.onActivityResult(requestCode, resultCode, intentData);
    // Only results from this screen's own data-capture request are handled.
    if (requestCode == PLACE_CREATE_DATA_CAPTURE) {
      if (resultCode == Activity.RESULT_OK) {
        // A successful capture carries an "observation" extra. Its place is marked as documented
        // and returned to the caller.
        UploadWithLocalPhoto observation = intentData.getParcelableExtra("observation");
        Timber.v("Data capture completed: " + observation.uuid());

        data.placeDocumented(observation.place());

        setPlaceResult(observation.place());
        finish();
      } else {
        // An unfinished capture checks out of the place, and the list stays open for another
        // choice.
        Timber.v("Required data capture incomplete");

        // Check out of the place.
        data.checkOut();
      }
    }
  }

  /**
   * Provides the module whose graph supplies this activity's injected fields.
   */
  @Override protected Object getActivityModule() {
    return new PlaceListActivityModule();
  }
}

/*
 * Shows one polygon with its check-in and task fragments, a place map and a button that starts a
 * check-in for the polygon's task. The polygon and task come from intent extras built by
 * getExtras, read in onCreate and again in onNewIntent, which also checks out and rebuilds the
 * subscriptions. Two data subscriptions live between onStart and onStop: check-in changes refresh
 * the button's visibility, and unuploaded observations inside the polygon feed places to the map.
 * The map fragment is attached in onResume only when Play Services is available, so map updates
 * are skipped while it is null.
 */
package com.cyterel.v1.app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gc.materialdesign.views.ButtonFloat;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.cyterel.app.data.CheckinResult;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.exception.LocationServicesDisabledException;
import com.cyterel.app.data.exception.LowQualityLocationModeException;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Checkin;
import com.cyterel.model.Place;
import com.cyterel.model.Polygon;
import com.cyterel.model.PolygonSurvey;
import com.cyterel.model.PolygonTask;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.fragment.categories.TaskListFragment;
import com.cyterel.v1.app.fragment.checkin.CheckinFragment;
import com.cyterel.v1.app.place.GooglePlaceMapFragment;
import com.cyterel.v1.util.BubbleWrapSubscriber;
import com.cyterel.v1.util.NextSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

public class PolygonActivity extends PremiseAuthenticatedActivity implements TaskListFragment.DataCaptureListener {
    /**
     * Read from the "polygon" extra; onNewIntent replaces it, and the subscriptions, updateUi and
     * the create-place handler all use the current value.
     */
    Polygon polygon;
    PolygonTask polygonTask;

    @Inject
    DataManager data;

    @InjectView(R.id.mapFragmentContainer)
    View mapContainer;

    @InjectView(R.id.button_create_place)
    ButtonFloat createPlaceButton;

    /**
     * Observation stream opened with the polygon current at setup time; opened again by each
     * setupSubscriptions and cancelled by teardownSubscriptions.
     */
    private Subscription draftObservationsSubscription;

    // Controls the initial camera state of the place map
    private boolean mapCameraInitialized = false;

    /**
     * The keys must match the reads in onCreate and onNewIntent exactly, or polygon comes back
     * null and setTitle(polygon.name()) throws.
     */
    public static Bundle getExtras(Polygon polygon, PolygonTask polygonTask) {
        Bundle extras = new Bundle();
        extras.putParcelable("polygon", polygon);

        extras.putParcelable("polygon-task", polygonTask);

        return extras;
    }

    /**
     * Stays null until onResume finds or adds the map, and stays null when Play Services is
     * unavailable; both users below check for null first.
     */
    private GooglePlaceMapFragment placeMapFragment;

    @Override
    public void onNewIntent(Intent intent) {
        // Switches the activity to a new polygon: any current check-in is ended first, then the
        // subscriptions are rebuilt and the camera flag reset so the next map update re-centres on
        // the new area.
        super.onNewIntent(intent);
        data.checkOut();

        polygon = intent.getParcelableExtra("polygon");
        polygonTask = intent.getParcelableExtra("polygon-task");
        setTitle(polygon.name());

        // The observation stream was opened with the old polygon, so it must be torn down before
        // setupSubscriptions reopens it with the new one.
        teardownSubscriptions();

        // Reset camera state
        mapCameraInitialized = false;

        setupSubscriptions();
        updateUi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null only on a fresh launch, so a rotation or restore keeps the
        // existing check-in.
        if (savedInstanceState == null) {
            data.checkOut();
        }

        polygon = getIntent().getParcelableExtra("polygon");
        polygonTask = getIntent().getParcelableExtra("polygon-task");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(polygon.name());

        setContentView(R.layout.activity_polygon);
        ButterKnife.inject(this);

        Fragment checkinFragment;
        checkinFragment = getSupportFragmentManager().findFragmentById(R.id.checkin_container);

        // Fragments the FragmentManager restored after recreation are reused; a new one is added
        // only when none is found.
        if (checkinFragment == null) {
            checkinFragment = CheckinFragment.newInstance(polygon);
            getSupportFragmentManager().beginTransaction().replace(R.id.checkin_container, checkinFragment).commit();
        }

        // Class.cast passes null through, so the null check below still catches a first launch.
        TaskListFragment fragment = TaskListFragment.class.cast(getSupportFragmentManager().findFragmentById(R.id.task_fragment));
        if(fragment == null) {
            fragment = TaskListFragment.newInstance(polygon, polygonTask);
            getSupportFragmentManager().beginTransaction().replace(R.id.task_fragment, fragment).commit();
        }
    }

    private Subscription currentCheckinSubscription;

    @Override
    public void onStart() {
        super.onStart();
        // Tearing down first means a second setup never leaves an older subscription running
        // alongside the new one.
        teardownSubscriptions();
        setupSubscriptions();
    }

    private void setupSubscriptions() {
        // listen for current checkin updates
        currentCheckinSubscription = data.getCheckinObservable().subscribe(new NextSubscriber<Pair<Optional<PolygonSurvey>, Optional<Checkin>>>() {
            @Override
            public void safeOnNext(Pair<Optional<PolygonSurvey>, Optional<Checkin>> optionalOptionalPair) {
                updateUi();
            }
        });

        draftObservationsSubscription = data.subscribeToNotUploadedObservationsWithinPolygon(polygon, new NextSubscriber<List<UploadWithLocalPhoto>>() {
            @Override
            public void safeOnNext(List<UploadWithLocalPhoto> uploadWithLocalPhotos) {
                // Each emission rebuilds the map from scratch: the polygon plus the place of every
                // upload that has one, e.g. three uploads, one without a place, give two places
                // and one polygon.
                if (placeMapFragment != null) {
                    List<Polygon> polygons = new ArrayList<Polygon>();
                    polygons.add(polygon);

                    List<Place> places = new ArrayList<Place>();
                    for (UploadWithLocalPhoto upload : uploadWithLocalPhotos) {
                        if (upload.place() != null) {
                            places.add(upload.place());
                        }
                    }

                    placeMapFragment.setPlacesAndPolygons(places, polygons);

                    // The camera is set only on the first list delivered while the map exists
                    // after setup or onNewIntent, so later updates leave it where it is.
                    if (!mapCameraInitialized) {
                        placeMapFragment.initializeCamera();
                        mapCameraInitialized = true;
                    }
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        teardownSubscriptions();
    }

    private void teardownSubscriptions() {
        // Can be called repeatedly: a null or already unsubscribed subscription is skipped.
        if (currentCheckinSubscription != null && !currentCheckinSubscription.isUnsubscribed()) {
            currentCheckinSubscription.unsubscribe();
            currentCheckinSubscription = null;
        }
        if (draftObservationsSubscription != null && !draftObservationsSubscription.isUnsubscribed()) {
            draftObservationsSubscription.unsubscribe();
            draftObservationsSubscription = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean playServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;

        if (playServicesAvailable) {
            // A map fragment already held by the FragmentManager, e.g. after rotation, is reused;
            // a new one is added when the container holds none or a different fragment type.
            Fragment mapFragment = getSupportFragmentManager().findFragmentById(R.id.mapFragmentContainer);
            if (mapFragment == null || !(mapFragment instanceof GooglePlaceMapFragment)) {
                placeMapFragment =
                        GooglePlaceMapFragment.newInstance(
                                0,
                                false,
                                GooglePlaceMapFragment.ZoomLevel.COVER_ALL_MARKERS,
                                true,
                                true);

                getSupportFragmentManager().beginTransaction().replace(R.id.mapFragmentContainer, placeMapFragment).commit();
            } else {
                placeMapFragment = (GooglePlaceMapFragment) mapFragment;
            }
        }
        // hide the map if play services is not available
        else if (mapContainer != null) {
            Timber.v("Play Services not available, hiding map");
            mapContainer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.button_create_place)
    public void onClickCreatePlace() {
        // Captured because inside the subscriber, this refers to the subscriber, not a Context.
        final Context activity = this;

        data.subscribeToNewCheckin(polygon, polygonTask, new BubbleWrapSubscriber<CheckinResult>() {

            @Override
            public void safeOnError(Throwable e) {
                Timber.e(e, "Error checking in");

                if (e instanceof LocationServicesDisabledException) {

                } else if (e instanceof LowQualityLocationModeException) {

                }

                // Ends this one-off subscription once the check-in attempt has failed.
                unsubscribe();
            }

            @Override
            public void safeOnCompleted() {

            }

            @Override
            public void safeOnNext(CheckinResult checkinResult) {
                switch (checkinResult.resultCode) {
                    case SUCCESS:
                        // The map fragment needs to know about where we checked in
                        if (placeMapFragment != null) {
                            // Relies on data already holding the new check-in when SUCCESS
                            // arrives, since get() is called without a presence check.
                            placeMapFragment.markLocation(data.getCheckin().get().place(),
                                    getString(R.string.you_are_here),
                                    getString(R.string.select_a_task));
                        }

                        break;
                    default:
                        Toast.makeText(activity, R.string.must_be_within_area, Toast.LENGTH_LONG).show();
                        break;
                }

                updateUi();
            }
        });
    }

    /**
     * Needs ButterKnife.inject to have run, since createPlaceButton is used without a null check.
     */
    private void updateUi() {
        boolean checkedInForThisPolygon = data.checkedIntoPolygon(polygon);

        // Hide the button if checked in.
        createPlaceButton.setVisibility(checkedInForThisPolygon ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDataCaptureComplete(UploadWithLocalPhoto upload) {
        // Finishing a data capture ends the check-in; the upload argument is not used here.
        data.checkOut();
    }

    @Override
    public void onDataCaptureCanceled() {

    }

    @Override
    protected Object getActivityModule() {
        return new PolygonActivityModule();
    }
}

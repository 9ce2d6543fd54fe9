/*
 * Shows a confirmation dialog that states a maximum distance, the measured distance from a
 * location to a place, and the place's name, and lets the user check in there anyway. newInstance
 * packs the inputs into the fragment arguments and onCreate reads them back. The positive button
 * checks in through DataManager, looks up a documentation task for the place and records an
 * analytics event. If a task exists, the capture screen is either started for a result or a local
 * broadcast is sent. onActivityResult then marks the place documented on success or checks the
 * user out otherwise.
 */
package com.cyterel.v1.app.fragment.checkin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.CustomDimensionIndex;
import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.DataManager;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Checkin;
import com.cyterel.model.ItemTask;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.Place;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.v1.InjectingDialogFragment;
import com.cyterel.v1.R;
import com.cyterel.v1.app.obsedit.FlexCreateActivity;
import com.cyterel.v1.util.NextSubscriber;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ForceCheckinDialog extends InjectingDialogFragment {
    /**
     * Request code for the capture screen; CheckinFragment may receive the result instead of this
     * dialog, so both sides depend on this value.
     */
    public static final int PLACE_CREATE_DATA_CAPTURE = 3;
    private static final String LOCATION = "location";
    private static final String MAX_DISTANCE = "max-distance";
    /**
     * Argument key for the flag that selects a local broadcast instead of starting the capture
     * screen directly.
     */
    private static final String BROADCAST_EVENT = "should-broadcast";

    /**
     * These four fields are set only in onCreate, from the arguments written by newInstance, so
     * they survive fragment recreation.
     */
    private Place place;
    private LocationMeasurement location;
    private int maxDistance;
    private boolean broadcastEvent;

    /**
     * Set through ForceCheckinDialog$$InjectAdapter, using the module returned by getModules.
     */
    @Inject DataManager data;
    @Inject EventTracker eventTracker;

    public static ForceCheckinDialog newInstance(Place place, LocationMeasurement location,
        int maxDistance, boolean shouldBroadcastEvent) {
        Bundle arguments = new Bundle();
        // The keys written here must match those read in onCreate; "place" is spelled inline in
        // both places rather than through a constant.
        arguments.putParcelable("place", place);
        arguments.putParcelable(LOCATION, location);
        arguments.putInt(MAX_DISTANCE, maxDistance);
        arguments.putBoolean(BROADCAST_EVENT, shouldBroadcastEvent);
        ForceCheckinDialog fragment = new ForceCheckinDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        place = getArguments().getParcelable("place");
        location = getArguments().getParcelable(LOCATION);
        maxDistance = getArguments().getInt(MAX_DISTANCE);
        broadcastEvent = getArguments().getBoolean(BROADCAST_EVENT);
    }

    /**
     * The module lists this dialog as injectable on top of the HomeActivityModule graph.
     */
    @Override protected List<Object> getModules() {
        return Arrays.asList(new Object[]{new ForceCheckinDialogModule()});
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The distance is truncated toward zero, so 152.9 becomes 152. That same integer appears
        // in the message and in the DISTANCE_M dimension.
        final int distance = Double.valueOf(location.distanceTo(place.getLocation())).intValue();
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.title_dialog_force_checkin))
                .setMessage(getString(R.string.force_checkin_dialog_distance,
                        maxDistance, distance, place.getDisplayName()))
                .setPositiveButton(getString(R.string.checkin_button),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // If the fragment is no longer attached, the click does nothing:
                                // no check-in, no tracking and no explicit dismiss.
                                if (getActivity() != null) {
                                    data.checkIn(Checkin.create(place, location),
                                            Optional.absent());
                                    // The lookup is asynchronous, so its callback may run after
                                    // the dialog below has been dismissed.
                                    maybeLaunchPlaceDocumentationActivity(place);

                                    CustomDimension distanceDimension
                                            = new CustomDimension(
                                            CustomDimensionIndex.UNKNOWN_GA_INDEX,
                                            CustomDimensionType.DISTANCE_M,
                                            String.valueOf(distance));

                                    CustomDimension forcedDimension
                                            = new CustomDimension(
                                            CustomDimensionIndex.UNKNOWN_GA_INDEX,
                                            CustomDimensionType.FORCED_CHECK_IN,
                                            String.valueOf(true));

                                    eventTracker.trackEventWithDimension(
                                            PremiseEvent.TASKVIEW_CHECK_IN.getEventName(),
                                            distanceDimension, forcedDimension);
                                    // The dialog is dismissed only after the check-in and the
                                    // event have been issued.
                                    dialog.dismiss();
                                }
                            }
                        })
                .setNegativeButton(getString(R.string.button_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // cancel, unlike dismiss, also fires any cancel listener set on
                                // the dialog.
                                dialog.cancel();
                            }
                        })
                .create();
    }

    private void maybeLaunchPlaceDocumentationActivity(Place place) {
        // Only the first value is acted on: the subscriber unsubscribes after it, and also on
        // error, where nothing is launched and the user stays checked in.
        data.subscribeToPlaceDocumentationTask(place,
                new NextSubscriber<Optional<ItemTask>>() {
            @Override public void safeOnNext(Optional<ItemTask> itemTask) {
                if (itemTask.isPresent()) {
                    // Without broadcasting, the capture screen is started for a result, which the
                    // check-in panel showing this dialog receives (the dialog is gone by then), or
                    // else this fragment; with broadcasting, a local broadcast hands off instead.
                    if (!broadcastEvent) {
                        Intent intent = new Intent(getActivity(), FlexCreateActivity.class);
                        intent.putExtras(FlexCreateActivity.getExtras(itemTask.get(), true));
                        (getParentFragment() instanceof CheckinFragment ? getParentFragment() : ForceCheckinDialog.this)
                                .startActivityForResult(intent, PLACE_CREATE_DATA_CAPTURE);
                    } else {
                        // The application context ties the broadcast manager to the app rather
                        // than to an activity that may be closing.
                        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(
                                getContext().getApplicationContext());
                        // Only receivers registered for exactly this action string get the
                        // hand-off.
                        Intent intent = new Intent("com.cyterel.v1.util.CheckinUtil.PLACE_DOCUMENTATION");
                        lbm.sendBroadcast(intent);
                    }
                }
                // Unsubscribing here means later emissions never start a second capture screen.
                unsubscribe();
            }
            @Override public void onError(Throwable throwable) {
                unsubscribe();
            }
        });
    }

    /**
     * Only results for PLACE_CREATE_DATA_CAPTURE are handled; any other request code just passes
     * through to super.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PLACE_CREATE_DATA_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the returned intent is expected to carry the captured upload under
                // "observation".
                UploadWithLocalPhoto upload =
                        data.getParcelableExtra("observation");
                Timber.v("Data capture completed: " + upload.uuid());
                // The parameter named data shadows the injected field, so this. is required to
                // reach DataManager.
                this.data.placeDocumented(upload.place());
            } else {
                Timber.v("Required data capture incomplete");
                // Any result other than RESULT_OK, a cancel included, undoes the check-in by
                // checking the user out.
                this.data.checkOut();
            }
        }
    }
}

/*
 * Runs a check-in at a place and reports each stage as a local broadcast rather than through
 * callbacks. checkin announces the start and asks DataManager for a result. It then announces the
 * stop before any follow-up broadcast about disabled or low-quality location, distance, a forced
 * check-in, or a documentation task found for the place. A receiver hears all seven actions once
 * registered through registerBroadcastReceiver, and extras travel in a Bundle under the two KEY
 * constants.
 */
package com.cyterel.v1.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.cyterel.app.data.CheckinResult;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.exception.LocationServicesDisabledException;
import com.cyterel.app.data.exception.LowQualityLocationModeException;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.ItemTask;
import com.cyterel.model.Place;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.model.local.CheckInData;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Utility for working with a checkin
 */
public class CheckinUtil {

    public static final String ACTION_CHECKIN_START = "com.cyterel.v1.util.CheckinUtil.START";
    public static final String ACTION_CHECKIN_STOP = "com.cyterel.v1.util.CheckinUtil.STOP";
    public static final String ACTION_LOCATION_SERVICES_DISABLED = "com.cyterel.v1.util.CheckinUtil.DISABLED";
    public static final String ACTION_LOCATION_LOW_QUALITY = "com.cyterel.v1.util.CheckinUtil.LOW_QUALITY";
    public static final String ACTION_LOCATION_FAR_AWAY = "com.cyterel.v1.util.CheckinUtil.FAR_AWAY";
    public static final String ACTION_FORCE_CHECKIN = "com.cyterel.v1.util.CheckinUtil.FORCE_CHECKIN";
    public static final String ACTION_OPEN_PLACE_DOCUMENTATION = "com.cyterel.v1.util.CheckinUtil.PLACE_DOCUMENTATION";
    public static final String KEY_CHECK_IN_DATA = "check-in-data";
    public static final String KEY_DOCUMENTATION_TASK = "place-documentation-task";

    private DataManager data;
    private Context context;

    /**
     * One filter per action; registerBroadcastReceiver registers the receiver once with each
     * filter, so it gets every action listed here.
     */
    private final List<IntentFilter> ACTION_CHECKIN = Arrays.asList(
        new IntentFilter(ACTION_CHECKIN_START),
        new IntentFilter(ACTION_CHECKIN_STOP),
        new IntentFilter(ACTION_LOCATION_SERVICES_DISABLED),
        new IntentFilter(ACTION_LOCATION_LOW_QUALITY),
        new IntentFilter(ACTION_LOCATION_FAR_AWAY),
        new IntentFilter(ACTION_FORCE_CHECKIN),
        new IntentFilter(ACTION_OPEN_PLACE_DOCUMENTATION)

    );

    public CheckinUtil(DataManager dataManager, Context context) {
        this.data = dataManager;
        this.context = context;
    }

    public void checkin(final Place placeToCheckInto) {
        // START goes out before subscribing, so receivers see it ahead of any result broadcast.
        sendBroadcast(ACTION_CHECKIN_START, null);

        data.subscribeToNewCheckin(placeToCheckInto, new NextSubscriber<CheckinResult>() {
            // This overrides onError directly, so the error handling is not wrapped in the logging
            // try/catch and the ignoring safeOnError is bypassed. Only the two location exceptions
            // get a specific broadcast; any other error produces only STOP.
            @Override
            public void onError(Throwable t) {
                Timber.e(t, "Error checking in");
                if (t instanceof LocationServicesDisabledException) {
                    sendBroadcast(ACTION_LOCATION_SERVICES_DISABLED, null);
                } else if (t instanceof LowQualityLocationModeException) {
                    sendBroadcast(ACTION_LOCATION_LOW_QUALITY, null);
                }
                sendBroadcast(ACTION_CHECKIN_STOP, null);
                unsubscribe();
            }

            @Override
            public void safeOnNext(CheckinResult checkInResult) {
                // STOP is sent first so receivers can end the in-progress state before reacting to
                // the outcome broadcast that follows.
                sendBroadcast(ACTION_CHECKIN_STOP, null);

                switch (checkInResult.resultCode) {
                    case SUCCESS:
                        maybeLaunchPlaceDocumentationActivity(placeToCheckInto);
                    break;
                    case FAILURE_FORCE_CHECKIN:
                        Bundle bundle = new Bundle();
                        // The result code is converted by constant name, so CheckInData.ResultCode
                        // must define a constant with the same name or valueOf throws.
                        CheckInData checkInData =
                                CheckInData.create(checkInResult.location,
                                        CheckInData.ResultCode.valueOf(checkInResult.resultCode.name()), checkInResult.maxDistance,
                                        checkInResult.distance, placeToCheckInto);
                        bundle.putParcelable(KEY_CHECK_IN_DATA, checkInData);

                        sendBroadcast(ACTION_FORCE_CHECKIN, bundle);
                        break;
                    // Any result code other than the two above is reported as being too far away.
                    default:
                        sendBroadcast(ACTION_LOCATION_FAR_AWAY, null);
                        break;
                }


                // Unsubscribing after the first result means later emissions from the same
                // check-in are not handled.
                unsubscribe();

            }
        });
    }

    /**
     * Does not start an activity itself. When DataManager yields a task, the task is broadcast
     * under KEY_DOCUMENTATION_TASK; an absent task or an error ends with no broadcast.
     */
    public void maybeLaunchPlaceDocumentationActivity(Place place) {
        data.subscribeToPlaceDocumentationTask(place, new NextSubscriber<Optional<ItemTask>>() {
            @Override
            public void safeOnNext(Optional<ItemTask> itemTask) {

                if (itemTask.isPresent()) {

                    Bundle bundle = new Bundle();
                    bundle.putParcelable(KEY_DOCUMENTATION_TASK, itemTask.get());
                    sendBroadcast(ACTION_OPEN_PLACE_DOCUMENTATION, bundle);

                }
                unsubscribe();
            }

            @Override
            public void onError(Throwable t) {
                unsubscribe();
            }
        });
    }

    /**
     * Marks the observation's place as documented, then checks in to it again. This repeats the
     * START and STOP broadcasts and, on success, the documentation-task lookup.
     */
    public void updatePlaceDocumentation(UploadWithLocalPhoto observation) {
        Timber.v("Data capture completed: %s", observation.uuid());
        data.placeDocumented(observation.place());
        checkin(observation.place());
    }

    /**
     * Extras are optional; with null the intent carries only the action.
     */
    private void sendBroadcast(String action, Bundle extras) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        Intent i = new Intent(action);

        if (extras != null) {
            i.putExtras(extras);
        }
        manager.sendBroadcast(i);
    }

    public void registerBroadcastReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        for (IntentFilter filter : ACTION_CHECKIN) {
            manager.registerReceiver(receiver, filter);
        }
    }
}

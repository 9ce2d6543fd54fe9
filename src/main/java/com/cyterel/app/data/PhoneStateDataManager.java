/*
 * Listens to the telephony service for signal-strength and service-state changes, folds each
 * change into a running PhoneStateMeasurement, and pushes the result onto a subject. init builds a
 * pipeline on the background scheduler that samples this stream at one interval, groups the
 * samples into batches at a second interval, and posts each non-empty batch to PremiseService with
 * the given cookie. The listener is registered once and stays registered, while each init call
 * replaces the upload pipeline. clearData resets the running measurement that the listener
 * callbacks copy from.
 */
package com.cyterel.app.data;

import android.app.Application;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.cyterel.app.data.annotations.ForBackground;
import com.cyterel.app.data.annotations.ForImmediate;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.PhoneStateMeasurement;
import com.cyterel.model.PhoneStateMeasurements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observer;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * PhoneStateDataManager collects phone state measurements and reports them to the server.
 */
@Singleton
public class PhoneStateDataManager {

    private final Application application;
    private final Scheduler backgroundScheduler;
    private final Scheduler immediateScheduler;
    private final PremiseService premiseService;

    /**
     * The subject is created once, so a pipeline rebuilt by a later init still reads the same
     * source; as a BehaviorSubject it also hands a new subscriber the most recent measurement.
     */
    private BehaviorSubject<PhoneStateMeasurement> stateObservable = BehaviorSubject.create();
    /**
     * Each callback replaces this with a copy that carries only the new field, so the last value
     * of the other field is kept; starting from an empty measurement gives the first callback
     * something to copy from.
     */
    private PhoneStateMeasurement lastState = PhoneStateMeasurement.create();
    private Subscription subscriptionForServerUpdates;

    private final List<Observer<? super PhoneStateMeasurement>> observers = new CopyOnWriteArrayList<>();
    private PhoneStateListener listener;

    @Inject
    public PhoneStateDataManager(Application application,
                                 @ForBackground Scheduler backgroundScheduler,
                                 @ForImmediate Scheduler immediateScheduler,
                                 PremiseService premiseService) {
        this.application = application;
        this.backgroundScheduler = backgroundScheduler;
        this.immediateScheduler = immediateScheduler;
        this.premiseService = premiseService;
    }

    /**
     * Initializes this coordinator to collect phone state measurements.
     */
    public synchronized void init(final Long passiveSensingPhoneStateSamplingIntervalMs,
                                  final Long passiveSensingPhoneStateReportingIntervalMs,
                                  final AuthCookie authCookie) {

        // Dropping the previous pipeline first keeps two pipelines from uploading the same stream
        // with different intervals or cookies.
        if (subscriptionForServerUpdates != null) {
            subscriptionForServerUpdates.unsubscribe();
        }
        subscriptionForServerUpdates = stateObservable
                .observeOn(backgroundScheduler)
                .subscribeOn(backgroundScheduler)
                .map(new Func1<PhoneStateMeasurement, PhoneStateMeasurement>() {
                    @Override
                    public PhoneStateMeasurement call(PhoneStateMeasurement phoneStateMeasurement) {
                        Timber.v("Got phoneStateMeasurement: %s", phoneStateMeasurement);
                        return phoneStateMeasurement;
                    }

                })
                .sample(passiveSensingPhoneStateSamplingIntervalMs, TimeUnit.MILLISECONDS)
                .buffer(passiveSensingPhoneStateReportingIntervalMs, TimeUnit.MILLISECONDS)
                .map(new Func1<List<PhoneStateMeasurement>, PhoneStateMeasurements>() {
                    @Override
                    public PhoneStateMeasurements call(List<PhoneStateMeasurement> phoneStateMeasurements) {
                        return PhoneStateMeasurements.create(phoneStateMeasurements);
                    }
                })
                .subscribe(new Subscriber<PhoneStateMeasurements>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onError the subscription ends, and no more batches are uploaded
                        // until init is called again.
                        Timber.e(e, "error");
                    }

                    @Override
                    public void onNext(PhoneStateMeasurements phoneStateMeasurements) {
                        Timber.d("phone state onNext: %d %d", observers.size(), System.currentTimeMillis());

                        // Empty batches are skipped rather than posted. A failed post is caught
                        // and logged so that the exception does not end the subscription, and
                        // later batches are still sent.
                        if (!phoneStateMeasurements.measurements().isEmpty()) {
                            try {
                                premiseService.postPhoneStateChange(phoneStateMeasurements, authCookie);
                            } catch (Exception e) {
                                Timber.e(e, "error");
                            }
                        } else {
                            Timber.v("Skipping phone-state server call on empty measurements list.");
                        }
                    }
                });

        // Only the first init creates and registers the listener; later calls reuse it and change
        // only the upload pipeline.
        if (listener == null) {
            listener = new PhoneStateListener() {

                @Override
                public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                    lastState = lastState.copyWith(signalStrength);
                    stateObservable.onNext(lastState);
                }

                @Override
                public void onServiceStateChanged(ServiceState serviceState) {
                    lastState = lastState.copyWith(serviceState);
                    stateObservable.onNext(lastState);
                }
            };

            // The two flags are combined with OR so that one registration delivers both
            // signal-strength and service-state callbacks.
            TelephonyManager mgr = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
            mgr.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_SERVICE_STATE);
        }
    }

    public synchronized void clearData() {
        // The listener stays registered, so keep a usable state to copy from.
        lastState = PhoneStateMeasurement.create();
    }
}

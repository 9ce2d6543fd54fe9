package com.cyterel.app.data;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.analytics.util.TimedStages;
import com.cyterel.app.data.annotations.ForBackground;
import com.cyterel.app.data.annotations.ForImmediate;
import com.cyterel.app.data.annotations.ForTime;
import com.cyterel.app.data.exception.LocationMockingException;
import com.cyterel.app.data.exception.LocationServicesDisabledException;
import com.cyterel.app.data.exception.LowQualityLocationModeException;
import com.cyterel.app.data.location.LocationConditions;
import com.cyterel.app.data.location.LocationMockingHandler;
import com.cyterel.app.data.location.LocationUtils;
import com.cyterel.app.data.util.SizedLIFO;
import com.cyterel.app.data.util.SubscriberUtil;
import com.cyterel.guava_lite.Optional;
import com.cyterel.location.AndroidLocationProvider;
import com.cyterel.location.GoogleLocationProvider;
import com.cyterel.location.LocationProvider;
import com.cyterel.location.LocationSpeed;
import com.cyterel.location.util.BackgroundHelper;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.LocationMode;
import com.cyterel.preferences.core.JacksonLocalSetting;

import dagger.Lazy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Provides the contributor's current location.
 * <p/>
 * OS specific code is split out to separate providers.
 */
@Singleton
class LocationDataManager {

    /**
     * The latitude and longitude are only submitted to premise every 5 minutes
     */
    private final static long SUBMIT_TO_PREMISE_INTERVAL_MS = 1000 * 60 * 5; // 5 Minutes


    /**
     * The background scheduler so IO work is not done on the main thread
     */
    private final Scheduler backgroundScheduler;

    /**
     * The scheduler that results are observed on
     */
    private final Scheduler immediateScheduler;

    /**
     * The scheduler used for reading the current time and for timers
     */
    private final Scheduler timeScheduler;

    /**
     * Observers which are interested in fresh locations
     */
    private final List<Observer<? super LocationMeasurement>> fastObservers = new CopyOnWriteArrayList<>();
    /**
     * Observers which don't request any location speed
     */
    private final List<Observer<? super LocationMeasurement>> noneObservers = new CopyOnWriteArrayList<>();

    /**
     * The current location method used
     */
    private LocationSpeed currentSpeed = LocationSpeed.NONE;

    /**
     * Delay in milliseconds after which the location speed is refreshed again; null disables it
     */
    private Long passiveSensingIntervalMs;

    /**
     * The time that the location updates were last turned off
     */
    private long lastTimeSlowOn = 0;

    /**
     * Serializes submissions to the server so two location callbacks cannot both pass the interval
     * check and post the same window twice.
     */
    private final ReentrantLock submitToPremiseLock = new ReentrantLock();

    /**
     * Holds the scheduler clock time of the last post, while the check compares it against the
     * measurement's own time; a zero start means the first measurement with an auth cookie is
     * always submitted.
     */
    private long lastLocationTimeSubmittedToPremise = 0;

    /**
     * Timer that re-runs refreshLocationSpeed after the passive interval; at most one is live, and
     * it is torn down once no fast observers remain.
     */
    private Subscription futureStateRefreshSubscription;

    /**
     * The location subscription
     */
    private Subscription locationSubscription;

    /**
     * The provider that is currently subscribed to
     */
    private LocationProvider subscribedLocationProvider;
    private final Application application;
    private final PremiseService premiseService;
    private final Lazy<GoogleLocationProvider> googleLocatorProvider;
    private final Lazy<AndroidLocationProvider> androidLocatorProvider;
    private final JacksonLocalSetting<LocationMeasurement> lastObservedLocation;

    /**
     * Newest-first history capped at 20 entries; first() is the most recent measurement, and older
     * ones drop off as new ones are added.
     */
    private final SizedLIFO<LocationMeasurement> previousLocations = new SizedLIFO<>(20);

    private LocationMockingHandler locationMockingHandler;
    private LocationUtils locationUtils;

    private EventTracker eventTracker;

    private AuthCookie authCookie;

    /**
     * Held as a field so the timer callbacks hand the same runnable to the background helper
     * rather than allocating one per tick.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshLocationSpeed();
        }
    };

    /**
     * Create a location data manager.
     *
     * @param application     the application
     * @param backgroundScheduler the scheduler that will be used to run IO in the background
     * @param immediateScheduler  the scheduler results are observed on
     * @param timeScheduler       the scheduler that provides the time
     * @param premiseService  the backend to the server
     * @param googleLocatorProvider  The google location provider to be used on google play supported devices
     * @param androidLocatorProvider    The android platform location provider
     */
    @Inject
    public LocationDataManager(Application application,
                               @ForBackground Scheduler backgroundScheduler,
                               @ForImmediate Scheduler immediateScheduler,
                               @ForTime Scheduler timeScheduler,
                               PremiseService premiseService,
                               Lazy<GoogleLocationProvider> googleLocatorProvider,
                               Lazy<AndroidLocationProvider> androidLocatorProvider,
                               JacksonLocalSetting<LocationMeasurement> lastObservedLocation,
                               LocationMockingHandler locationMockingHandler,
                               LocationUtils locationUtils,
                               EventTracker eventTracker) {
        this.application = application;
        this.backgroundScheduler = backgroundScheduler;
        this.immediateScheduler = immediateScheduler;
        this.timeScheduler = timeScheduler;
        this.lastObservedLocation = lastObservedLocation;
        this.premiseService = premiseService;
        this.googleLocatorProvider = googleLocatorProvider;
        this.androidLocatorProvider = androidLocatorProvider;
        this.locationMockingHandler = locationMockingHandler;
        this.locationUtils = locationUtils;
        this.eventTracker = eventTracker;

        // Read in last known location from disk, if available
        final LocationMeasurement lastMeasurement = lastObservedLocation.get(null);
        // Seeds the history so a subscriber can be answered from the last run's location before
        // any fresh fix arrives; nothing is added when the setting is empty.
        if (lastMeasurement != null) {
            previousLocations.add(lastMeasurement);
        }
    }

    /**
     * Gets the most suitable Location Provider depending on Google Play Services availability
     *
     * @return The LocationProvider
     */
    private LocationProvider getDynamicLocationProvider() {
        LocationProvider provider;
        // Google Play Services, if available
        if (areGooglePlaceServicesAvailable(application)) {
            Timber.v("Using google services location provider");
            provider = googleLocatorProvider.get();
        }
        // Fallback -- the android platform provider
        else {
            Timber.v("Using android location provider");
            provider = androidLocatorProvider.get();
        }

        return provider;
    }

    /**
     * Subscribes to the locations of the given provider, unless already subscribed to it.
     */
    private synchronized void subscribeToLocationProvider(LocationProvider locationProvider) {
        // Resubscribes when the provider changed or the old stream ended. On the first call
        // locationSubscription is null, and null-checking it is left to the order of the two
        // tests, since the provider comparison short-circuits first.
        if (subscribedLocationProvider != locationProvider || locationSubscription.isUnsubscribed()) {
            Timber.v("Subscribing to location provider");
            // Unsubscribe old location subscription
            SubscriberUtil.tearDown(locationSubscription);
            subscribedLocationProvider = locationProvider;

            // The chain filters nulls, converts each fix to a measurement tagged with mock state
            // and location mode, then fans it out and may post it.
            locationSubscription = locationProvider.getLocationObservable()
                    // Make sure we start notifications on the background scheduler
                    .subscribeOn(backgroundScheduler)

                    .observeOn(backgroundScheduler)

                    // Drop null locations
                    .filter(new Func1<Location, Boolean>() {
                        @Override
                        public Boolean call(Location location) {
                            Timber.v("Filtering for non-null locations: %s", location);
                            return location != null;
                        }
                    })

                    // Convert to LocationMeasurement
                    .map(new Func1<Location, LocationMeasurement>() {
                        @Override
                        public LocationMeasurement call(Location location) {
                            final boolean isMockLocationEnabled = locationUtils.isMockLocationEnabled(location);
                            Timber.v("Creating a location measurement from location %s (mock? %s)",
                                    location, isMockLocationEnabled);
                            return LocationMeasurement.create(location, isMockLocationEnabled, locationUtils.installedAppsWithMockLocationAccess(), getLocationMode().orNull());
                        }
                    })

                    // Save previous locations
                    .subscribe(new Subscriber<LocationMeasurement>() {
                        @Override
                        public void onCompleted() {
                            // Do nothing
                        }

                        @Override
                        public void onError(Throwable locError) {
                            Timber.e(locError, "Error update LocationMeasurement");
                        }

                        @Override
                        public void onNext(final LocationMeasurement lm) {
                            try {
                                Timber.v("A new location measurement was received: %s", lm);
                                // Locks the manager so fan-out cannot interleave with observers
                                // being added or removed in getLocationObservable, or with
                                // resetLocation clearing the history.
                                synchronized (LocationDataManager.this) {
                                    // Skips a fix whose measure time equals the newest stored one,
                                    // so a provider that repeats a fix neither duplicates history
                                    // nor re-notifies observers.
                                    if (previousLocations.isEmpty()
                                            || previousLocations.first().measureTimeMs() != lm.measureTimeMs()) {
                                        previousLocations.add(lm);

                                        // Save last known location to disk so it will be around when app restarts
                                        saveLastObservedLocation(lm);

                                        // Notify all fast location observers. Their filters are applied downstream.
                                        for (Observer<? super LocationMeasurement> o : fastObservers) {
                                            o.onNext(lm);
                                        }
                                        // Notify all other observers
                                        for (Observer<? super LocationMeasurement> o : noneObservers) {
                                            o.onNext(lm);
                                        }
                                    }
                                }
                                // Runs outside the manager lock; the submit has its own lock and a
                                // network post, so holding the manager lock here would block
                                // subscribers for the length of the call.
                                maybeSubmitToPremiseService(lm);
                            } catch (Exception e) {
                                Timber.e(e, "Error processing location");
                            }
                        }
                    });
        }
    }

    /**
     * Unsubscribe to the location provider.
     */
    private synchronized void unsubscribeLocationProvider() {
        // Unsubscribe old location subscription
        SubscriberUtil.tearDown(locationSubscription);
        locationSubscription = null;
        subscribedLocationProvider = null;
    }

    /**
     * Sets the delay after which the location speed is refreshed again.
     * This call is optional, and by default, no refresh is scheduled.
     */
    public synchronized void setPassiveInterval(Long passiveSensingIntervalMs) {
        this.passiveSensingIntervalMs = passiveSensingIntervalMs;
        refreshLocationSpeed();
    }

    /**
     * Gets an observable of locations that meet the given conditions.
     */
    public Observable<LocationMeasurement> getLocationObservable(AuthCookie authCookie, final LocationConditions conditions, final PremiseEvent event) {
        // Remembers the latest caller's cookie for background submissions; each call overwrites
        // it, and clearData sets it back to null.
        this.authCookie = authCookie;
        Observable<LocationMeasurement> observable = Observable.create(new Observable.OnSubscribe<LocationMeasurement>() {
            @Override
            public void call(final Subscriber<? super LocationMeasurement> subscriber) {
                Timber.v("A new subscriber asked for a location observable: %s", subscriber);
                // Registering the observer, recomputing the speed and replaying history happen
                // under one lock, so a fresh fix cannot slip in between registration and replay.
                synchronized (LocationDataManager.this) {
                    // Add an observer
                    if (conditions.speed == LocationSpeed.FAST) {
                        // Only FAST and NONE speeds are recorded; a subscriber asking for any
                        // other speed receives no live updates, only the replay below.
                        fastObservers.add(subscriber);
                    } else if (conditions.speed == LocationSpeed.NONE) {
                        noneObservers.add(subscriber);
                    }

                    // Get updates
                    refreshLocationSpeed();

                    // Stop getting updates when the app unsubscribes
                    subscriber.add(Subscriptions.create(new Action0() {
                        @Override
                        public void call() {
                            synchronized (LocationDataManager.this) {
                                if (conditions.speed == LocationSpeed.FAST) {
                                    fastObservers.remove(subscriber);
                                } else if (conditions.speed == LocationSpeed.NONE) {
                                    noneObservers.remove(subscriber);
                                }

                                refreshLocationSpeed();
                            }
                        }
                    }));

                    LocationMeasurement bestPreviousLocation = null;
                    // Find the most accurate previous location meeting the conditions
                    for (final LocationMeasurement lm : previousLocations) {
                        if (checkAgeAndAccuracy(lm, conditions)) {
                            // Update our best accuracies if this is the best so far
                            if (bestPreviousLocation == null || bestPreviousLocation.accuracy() > lm.accuracy()) {
                                bestPreviousLocation = lm;
                            }
                        }
                    }

                    // Replays a stored location straight away only when an accuracy requirement is
                    // set; otherwise the location mode is checked first so a device that cannot
                    // meet the required mode fails fast.
                    if (conditions.necessaryAccuracy > 0 && bestPreviousLocation != null) { // Use previous known location
                        // Report the location, if available
                        subscriber.onNext(bestPreviousLocation);
                    } else {
                        // Even if we have no best location, if we know your location mode, we can fail early
                        Optional<LocationMode> locationMode = getLocationMode();
                        // An absent mode means the setting could not be read; in that case no
                        // early error is raised.
                        if (locationMode.isPresent() && !locationMode.get().atLeast(conditions.minLocationMode)) {
                            if (locationMode.get() == LocationMode.OFF) {
                                Timber.d("MOBILE-304: LocationServicesDisabledException. "
                                        + "Requested mode (%s). Actual mode (%s).",
                                        conditions.minLocationMode.toString(),
                                        locationMode.get().toString());
                                subscriber.onError(new LocationServicesDisabledException());
                            } else {
                                Timber.d("MOBILE-304: LowQualityLocationModeException. "
                                        + "Requested mode (%s). Actual mode (%s).",
                                        conditions.minLocationMode.toString(),
                                        locationMode.get().toString());
                                subscriber.onError(new LowQualityLocationModeException(
                                        "Your location isn't good enough", locationMode.get()));
                            }
                        } else {
                            if (bestPreviousLocation != null) {
                                // Report the first usable observation
                                subscriber.onNext(bestPreviousLocation);
                            }
                        }
                    }
                }
            }
        });

        // Filter out any locations that don't meet requirements
        observable = observable.filter(new Func1<LocationMeasurement, Boolean>() {
            @Override
            public Boolean call(LocationMeasurement l) {
                // Applies to both the replayed value and live fixes, because live fixes arrive
                // unfiltered from the shared fan-out.
                return checkAgeAndAccuracy(l, conditions);
            }
        });

        // Make the observable throw a timeout exception after some time
        if (conditions.maxRunTime > 0) {
            // Timeout comes before take, so the time limit covers the wait for every requested
            // update and not just the first.
            observable = observable.timeout(conditions.maxRunTime, TimeUnit.MILLISECONDS);
        }

        // Fail on any location with mock location on
        if (conditions.blockMockGPS) {
            observable = observable.filter(new Func1<LocationMeasurement, Boolean>() {
                @Override
                public Boolean call(LocationMeasurement locationMeasurement) {
                    if (locationMeasurement.isMockLocationEnabled()) {
                        Timber.v("Blocking mock gps");
                        // Throwing turns the filter into an error, ending the stream so the resume
                        // handler below can react.
                        throw new LocationMockingException("'Allow mock locations' is enabled");
                    } else {
                        return true;
                    }
                }
            });
        }

        // Limit the number of updates reported
        if (conditions.maxNumberOfUpdates > 0) {
            // A value of zero or below means the stream stays open with no limit on updates.
            observable = observable.take(conditions.maxNumberOfUpdates);
        }

        // The timer is created when the observable is built, not when it is subscribed, so the
        // measured latency includes any delay before subscription.
        TimedStages locationAcquisitionTimer =
                new TimedStages(CustomDimensionType.LOCATION_ACQUISITION_LATENCY, eventTracker, event);

        return observable
                // Handle errors best we can, this ends with an empty observable or actual error
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends LocationMeasurement>>() {
                    @Override
                    public Observable<? extends LocationMeasurement> call(Throwable t) {
                        if (t instanceof LocationMockingException) {
                            // Drop stored locations when a mock location was detected
                            resetLocation();
                            locationMockingHandler.showLocationMockingActivity();
                            return Observable.empty();
                        } else if (t instanceof TimeoutException) {
                            Timber.e(t, "Timeout when trying to get location with maxRunTime (%s ms)", conditions.maxRunTime);
                            // Return no location instead of null
                            return Observable.empty();
                        } else
                            return Observable.error(t);
                    }
                })

                // Deliver results on the immediate scheduler
                .observeOn(immediateScheduler)

                // Subscribe on the background scheduler
                .subscribeOn(backgroundScheduler)

                // Log and time the acquisition
                .doOnNext(new Action1<LocationMeasurement>() {
                    @Override
                    public void call(LocationMeasurement locationMeasurement) {
                        Timber.d("location-acquisition: " + locationMeasurement);
                        locationAcquisitionTimer.stop();
                    }
                });
    }

    @SuppressWarnings("deprecation")
    public Optional<LocationMode> getLocationMode() {
        Optional<LocationMode> locationMode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            locationMode = getLocationModeNewApi();
        } else {
            String locationProviders = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // Before KitKat only the allowed-providers list exists; an empty or null list counts
            // as OFF, and any content maps to OLD_OS_JUST_ENABLED with no further detail.
            if (locationProviders == null || locationProviders.isEmpty()) {
                locationMode = Optional.of(LocationMode.OFF);
            } else {
                locationMode = Optional.of(LocationMode.OLD_OS_JUST_ENABLED);
            }
        }
        return locationMode;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private Optional<LocationMode> getLocationModeNewApi() {
        Optional<LocationMode> locationMode;
        try {
            final int i = Settings.Secure.getInt(application.getContentResolver(), Settings.Secure.LOCATION_MODE);
            switch (i) {
                case Settings.Secure.LOCATION_MODE_BATTERY_SAVING:
                    locationMode = Optional.of(LocationMode.BATTERY_SAVING);
                    break;
                case Settings.Secure.LOCATION_MODE_HIGH_ACCURACY:
                    locationMode = Optional.of(LocationMode.HIGH_ACCURACY);
                    break;
                case Settings.Secure.LOCATION_MODE_OFF:
                    locationMode = Optional.of(LocationMode.OFF);
                    break;
                case Settings.Secure.LOCATION_MODE_SENSORS_ONLY:
                    locationMode = Optional.of(LocationMode.SENSORS_ONLY);
                    break;
                default:
                    // Maps unrecognized values to a distinct mode instead of failing, so a new
                    // platform value is still present but distinguishable.
                    locationMode = Optional.of(LocationMode.UNKNOWN_FUTURE_MODE);
                    break;
            }
        } catch (Settings.SettingNotFoundException e) {
            locationMode = Optional.absent(); // no known location mode
        }
        return locationMode;
    }

    /**
     * Only two transitions exist: NONE to FAST when a fast observer appears, and FAST to NONE when
     * the last one leaves. NONE observers alone never start updates.
     */
    private synchronized void refreshLocationSpeed() {
        long now = timeScheduler.now();

        // Update the speed if needed
        switch (currentSpeed) {
            case NONE:
                // If there are any fast observers, let's use fast
                if (!fastObservers.isEmpty()) {
                    changeToFastLocation(now);
                }
                break;
            case FAST:
                // If every Observer is no longer observing the fast location --> turn off
                if (fastObservers.isEmpty()) {
                    stopAllLocation(now);
                }
                break;
            default:
                break;
        }

        if (passiveSensingIntervalMs != null) {
            // The timer only exists while fast observers remain, so passive refresh does not keep
            // location running on its own.
            scheduleFutureStateRefresh(passiveSensingIntervalMs);
        }
    }

    private void stopAllLocation(long now) {
        // No more observers
        stopUpdates();
        currentSpeed = LocationSpeed.NONE;
        // Despite its name, the field records when updates were stopped, and it is only read by
        // toString.
        lastTimeSlowOn = now;
    }

    /**
     * Called both from the NONE state and, through the caller's lock, while synchronized, so it
     * never runs unguarded from inside this class.
     */
    void changeToFastLocation(long now) {
        LocationProvider provider = getDynamicLocationProvider();
        subscribeToLocationProvider(provider);
        provider.changeToFastLocationUpdates();
        currentSpeed = LocationSpeed.FAST;
    }

    private void stopUpdates() {
        // Stops both providers regardless of which one was subscribed, because Play Services
        // availability can change between calls.
        googleLocatorProvider.get().stopLocationUpdates();
        androidLocatorProvider.get().stopLocationUpdates();
        unsubscribeLocationProvider();
    }

    private synchronized void scheduleFutureStateRefresh(long interval) {
        // Only keep a refresh timer while there are fast observers
        if (fastObservers.isEmpty()) {
            SubscriberUtil.tearDown(futureStateRefreshSubscription);
        } else if (futureStateRefreshSubscription == null || futureStateRefreshSubscription.isUnsubscribed()) {
            // The timer fires once; completion re-runs the refresh, which schedules the next
            // timer, forming a repeating loop while fast observers exist.
            futureStateRefreshSubscription = Observable.timer(interval, TimeUnit.MILLISECONDS, timeScheduler)
                    .subscribeOn(backgroundScheduler)
                    .observeOn(immediateScheduler)
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            // Refresh on a background thread
                            BackgroundHelper.runIOInBackgroundThread(refreshRunnable, backgroundScheduler);
                        }

                        @Override
                        public void onError(Throwable e) {
                            BackgroundHelper.runIOInBackgroundThread(refreshRunnable, backgroundScheduler);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Do nothing, only the completion of the timer matters
                        }
                    });
        }
    }

    private void maybeSubmitToPremiseService(LocationMeasurement lm) {
        // Copied into a local so a concurrent clearData cannot null it between the check and the
        // post.
        AuthCookie localAuthCookie = authCookie;
        if (localAuthCookie != null) {
            try {
                // Only one thread at a time submits; wait briefly for the lock instead of queueing up.
                if (submitToPremiseLock.tryLock(50, TimeUnit.MILLISECONDS)) {
                    try {
                        // Measure time minus the last post must exceed 300000 ms. For example,
                        // with the last post at 1000000, a measurement at 1300001 is sent and one
                        // at 1300000 is skipped.
                        if ((lm.measureTimeMs() - lastLocationTimeSubmittedToPremise) > SUBMIT_TO_PREMISE_INTERVAL_MS) {
                            Timber.d("Submitting location to server...");
                            lastLocationTimeSubmittedToPremise = timeScheduler.now();
                            premiseService.postLocationChange(lm, localAuthCookie);
                        } else {
                            Timber.d("Skipping submitting location to server: submitted recently");
                        }
                    } catch (Exception e) {
                        // A failed post still leaves the timestamp updated, so the next attempt
                        // waits out the full interval.
                        Timber.d(e, "Skipping submitting location to server: got exception after acquiring lock");
                    } finally {
                        submitToPremiseLock.unlock();
                    }
                } else {
                    Timber.d("Skipping submitting location to server: couldn't acquire lock");
                }
            } catch (InterruptedException e) {
                Timber.d(e, "Skipping submitting location to server: interrupted while acquiring lock");
            }
        } else {
            Timber.d("Skipping submitting location to server: null authCookie");
        }
    }

    /**
     * Returns the last observed location, if available
     */
    public Optional<LocationMeasurement> getLastObservedLocation() {
        return Optional.fromNullable(previousLocations.isEmpty() ? null : previousLocations.first());
    }

    /**
     * Save last known location to disk for when the app restarts.
     */
    private synchronized void saveLastObservedLocation(LocationMeasurement locM) {
        lastObservedLocation.set(locM);
    }

    /**
     * Replaces the previous locations and persists the most recent one.
     *
     * @param previousLocations the previous locations
     */
    void setPreviousLocations(List<LocationMeasurement> previousLocations) {
        // Drops the persisted value first, so an empty list leaves nothing on disk.
        lastObservedLocation.remove();

        this.previousLocations.clear();
        // Items are added in list order; given the newest-first history, the last element of the
        // list ends up as first().
        for (LocationMeasurement locM : previousLocations) {
            this.previousLocations.add(locM);
        }

        if (!this.previousLocations.isEmpty()) {
            saveLastObservedLocation(this.previousLocations.first());
        }
    }

    /**
     * Resets the stored locations
     */
    public synchronized void resetLocation() {
        lastObservedLocation.remove();
        previousLocations.clear();
    }

    public void clearData() {
        authCookie = null;
        resetLocation();
        locationUtils.clearData();
    }

    private boolean areGooglePlaceServicesAvailable(Application application) {
        boolean googlePlayServicesAvailable = false;
        LocationManager lm = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        try {
            // The Google provider is used only when Play Services is present and the network
            // provider is enabled; any failure of the check falls back to the platform provider.
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(application) == ConnectionResult.SUCCESS &&
                    lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                googlePlayServicesAvailable = true;
            }
        } catch (Throwable throwable) {
            Timber.v(throwable, "Cannot check google play services");
        }
        return googlePlayServicesAvailable;
    }

    boolean checkAgeAndAccuracy(LocationMeasurement l, LocationConditions conditions) {
        // Not older than the max age (if set) and at least as accurate as required (if set)
        return (conditions.maxAge <= 0
                || ((timeScheduler.now() - l.measureTimeMs()) <= conditions.maxAge))
                && (conditions.necessaryAccuracy <= 0.0f || l.accuracy() <= conditions.necessaryAccuracy);
    }


    @Override
    public synchronized String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Current speed: ").append(currentSpeed.toString()).append('\n');
        sb.append("Last time slow turned on: ").append(lastTimeSlowOn).append('\n');
        sb.append("Fast observers: ").append(fastObservers.size()).append('\n');
        sb.append("Now: ").append(timeScheduler.now()).append('\n');
        return sb.toString();
    }
}

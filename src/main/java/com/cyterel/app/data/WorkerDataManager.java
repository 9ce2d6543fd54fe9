package com.cyterel.app.data;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.exception.NotLoggedInException;
import com.cyterel.app.data.util.CacheControlHeaderUtil;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.WorkerProfile;
import com.cyterel.preferences.core.JacksonLocalSetting;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Singleton holding the current worker profile in memory, mirrored to a local setting and pushed
 * to the event tracker.
 */
@Singleton
class WorkerDataManager {

    private final PremiseService premiseService;
    private final JacksonLocalSetting<WorkerProfile> workerProfileLocalSetting;
    private final EventTracker eventTracker;
    private final ConfigDataManager configDataManager;

    /** Holds the most current worker profile */
    private WorkerProfile currentWorkerProfile;

    /** Incremented each time the worker data is cleared */
    private volatile int clearCount;

    /**
     * New subscribers receive the last emitted profile; only fetchUpdatedProfile emits to it.
     */
    BehaviorSubject<WorkerProfile> workerProfileObservable = BehaviorSubject.create();

    @Inject
    public WorkerDataManager(PremiseService premiseService,
                             JacksonLocalSetting<WorkerProfile> workerProfileLocalSetting,
                             EventTracker eventTracker,
                             ConfigDataManager configDataManager) {
        this.premiseService = premiseService;
        this.workerProfileLocalSetting = workerProfileLocalSetting;
        this.eventTracker = eventTracker;
        this.configDataManager = configDataManager;

        // Any failure reading the stored profile is treated as logged out and leaves the in-memory
        // profile null.
        try {
            currentWorkerProfile = workerProfileLocalSetting.get(null);
            if (currentWorkerProfile != null) {
                setupUserInfoOnLogin(currentWorkerProfile);
            }
        } catch (Throwable throwable) {
            Timber.v("User not logged in, no profile initialized");
        }
    }

    /** Updates the profile with the current changes. */
    public Boolean postUpdatedProfile(WorkerProfile workerProfile, AuthCookie authCookie) {
        // The old profile is captured before the network call so the change check compares against
        // the state before the update.
        WorkerProfile oldProfile = currentWorkerProfile;

        // The network call stays outside the lock so a slow request does not block other readers
        // and writers.
        WorkerProfile newProfile = premiseService.postProfileUpdate(workerProfile, authCookie);

        synchronized (this) {
            currentWorkerProfile = newProfile;
            workerProfileLocalSetting.set(currentWorkerProfile);
            processPotentialChanges(oldProfile, newProfile);
            return true;
        }
    }

    /** Saves the most recent worker profile object */
    public synchronized void saveMostRecentUserProfile(WorkerProfile newProfile) {
        currentWorkerProfile = newProfile;
        workerProfileLocalSetting.set(currentWorkerProfile);
        // Passing null as the old profile forces the tracker to be refreshed with the new profile
        // and phone.
        processPotentialChanges(null, newProfile);
    }

    /**
     * Fetch the profile from the server and return it
     * @param authCookie cookie that we have been authenticated with
     */
    public WorkerProfile fetchUpdatedProfile(AuthCookie authCookie, boolean forceRefresh) {
        WorkerProfile oldProfile = currentWorkerProfile;
        int clearCountAtStart = clearCount;

        String header = CacheControlHeaderUtil
                .getCacheControlHeader(forceRefresh, configDataManager.getConfig().cacheControlMaxAge.fetchProfileMaxAgeSeconds);

        WorkerProfile newProfile = premiseService.fetchProfile(header, authCookie);

        WorkerProfile ret;
        synchronized (this) {
            if (clearCount != clearCountAtStart) {
                throw new NotLoggedInException();
            }
            currentWorkerProfile = newProfile;
            workerProfileLocalSetting.set(currentWorkerProfile);
            processPotentialChanges(oldProfile, newProfile);

            ret = currentWorkerProfile;
        }

        workerProfileObservable.onNext(ret);

        return ret;
    }

    /**
     * Returns the currently logged in worker profile object held in memory or as a preference.
     * Throws a {@code NotLoggedInException} if we are in a logged out state.
     * @return WorkerProfile not null.
     */
    public synchronized WorkerProfile getLoggedInWorkerProfile() {
        WorkerProfile workerProfile;

        // Falls back to the stored setting when memory is empty, but does not cache the result
        // back into memory.
        if (currentWorkerProfile == null) {
            Optional<WorkerProfile> workerProfileOptional = workerProfileLocalSetting.getOptional();
            if (workerProfileOptional.isPresent()) {
                workerProfile = workerProfileOptional.get();
            } else {
                throw new NotLoggedInException();
            }
        } else {
            workerProfile = currentWorkerProfile;
        }

        return workerProfile;
    }

    /** Clears our worker profile object */
    public synchronized void clearWorkerData() {
        currentWorkerProfile = null;
        clearCount++;
        workerProfileLocalSetting.remove();

    }

    /**
     * Used to compare potential changes between "old" and "new" profiles. Can be used
     * when {@code oldProfile} is not available by passing in {@code null} instead.
     * @param oldProfile old worker profile
     * @param newProfile new worker profile
     */
    private void processPotentialChanges(WorkerProfile oldProfile, WorkerProfile newProfile) {
        // Re-associating only on a change avoids redundant tracker updates when the server returns
        // an equal profile.
        if (oldProfile == null || !oldProfile.equals(newProfile)) {
            setupUserInfoOnLogin(newProfile);
        }

        // The phone is sent only when the new number is non-null and differs from the old one or
        // the old was absent.
        if ((oldProfile == null || oldProfile.phoneNumber() == null
                || !oldProfile.phoneNumber().equals(newProfile.phoneNumber()))
                && newProfile.phoneNumber() != null) {
            eventTracker.setUserPhone(newProfile.phoneNumber());
        }
    }

    /** Associates the given worker profile with the event tracker. */
    private synchronized void setupUserInfoOnLogin(WorkerProfile profile) {
        eventTracker.associateWorkerProfile(profile);
    }
}

/*
 * Keeps the current check-in and the active polygon survey in persistent settings and broadcasts
 * them as a pair to subscribers. Each method that changes state writes the settings first and then
 * pushes a freshly read (survey, check-in) pair through a BehaviorSubject, so a new subscriber
 * immediately receives the latest state. A survey starts on a check-in that carries a task and
 * grows as matching uploads are observed. It ends in checkoutAndCompletePolygon, which returns an
 * upload builder when the survey has children. The injected scheduler supplies every timestamp.
 */
package com.cyterel.app.data;

import android.util.Pair;

import com.cyterel.app.data.annotations.ForTime;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.Checkin;
import com.cyterel.model.PolygonSurvey;
import com.cyterel.model.PolygonTask;
import com.cyterel.model.UploadWithLocalPhoto;
import com.cyterel.preferences.LastDocumentedCheckInPlaceId;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.preferences.core.StringLocalSetting;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Scheduler;
import rx.subjects.BehaviorSubject;

@Singleton
public class CheckinDataManager {

    private final JacksonLocalSetting<Checkin> currentCheckin;

    private final JacksonLocalSetting<PolygonSurvey> activeSurvey;

    private final BehaviorSubject<Pair<Optional<PolygonSurvey>, Optional<Checkin>>> observable;

    private final StringLocalSetting lastDocumentedCheckPlaceId;

    @ForTime
    @Inject
    Scheduler timingScheduler;

    @Inject
    public CheckinDataManager(
        JacksonLocalSetting<Checkin> currentCheckin,
        JacksonLocalSetting<PolygonSurvey> activeSurvey,
        @LastDocumentedCheckInPlaceId StringLocalSetting lastDocumentedCheckPlaceId) {
        this.currentCheckin = currentCheckin;
        this.activeSurvey = activeSurvey;
        // The subject is seeded from the stored settings, so state persisted before start-up is
        // emitted first; timingScheduler is not yet set at this point.
        observable = BehaviorSubject.create(new Pair<>(getActiveSurvey(), getCurrentCheckin()));
        this.lastDocumentedCheckPlaceId = lastDocumentedCheckPlaceId;
    }

    public Optional<Checkin> getCurrentCheckin() {
        return Optional.fromNullable(currentCheckin.get(null));
    }

    public Optional<PolygonSurvey> getActiveSurvey() {
        return Optional.fromNullable(activeSurvey.get(null));
    }

    private Pair<Optional<PolygonSurvey>, Optional<Checkin>> getState() {
        return new Pair<>(getActiveSurvey(), getCurrentCheckin());
    }

    public synchronized void checkin(Checkin checkin, Optional<PolygonTask> polygonTask) {
        currentCheckin.set(checkin);
        // An existing survey is kept across check-ins; a new one is begun only when a task is
        // given and none is active.
        if (polygonTask.isPresent() && !getActiveSurvey().isPresent()) {
            activeSurvey.set(PolygonSurvey.beginNew(checkin.polygon(), polygonTask.get(), timingScheduler.now()));
        }
        observable.onNext(getState());
    }

    public synchronized void checkout() {
        currentCheckin.remove();
        lastDocumentedCheckPlaceId.remove();
        observable.onNext(getState());
    }

    public synchronized void checkoutIfStale(long stalenessThresholdMs) {
        Optional<Checkin> possibleCheckin = getCurrentCheckin();
        // Example: now is 10000, the location was measured at 4000 and the threshold is 5000. The
        // age of 6000 exceeds the threshold, so the check-in is dropped; an age of exactly 5000
        // keeps it.
        if (possibleCheckin.isPresent() && (timingScheduler.now() - possibleCheckin.get().location().measureTimeMs() > stalenessThresholdMs)) {
            checkout();
        }
    }

    public synchronized Optional<UploadWithLocalPhoto.Builder> checkoutAndCompletePolygon() {
        // Read before removal so the finished survey can still be turned into an upload after the
        // settings are cleared.
        PolygonSurvey activeSurveyValue = activeSurvey.get(null);
        activeSurvey.remove();
        currentCheckin.remove();
        lastDocumentedCheckPlaceId.remove();
        observable.onNext(getState());
        // Surveys with no children are discarded without producing an upload.
        if (activeSurveyValue != null && activeSurveyValue.childCount() > 0) {
            return Optional.of(UploadWithLocalPhoto.completeSurvey(activeSurveyValue, timingScheduler.now()));
        }
        return Optional.absent();
    }

    public synchronized Optional<UploadWithLocalPhoto.Builder> workItemNewlyObserved(UploadWithLocalPhoto upload) {

        if (!getActiveSurvey().isPresent()) {
            return Optional.absent();
        }

        PolygonSurvey currentSurvey = getActiveSurvey().get();
        final PolygonSurvey incrementedSurvey = currentSurvey.withAnotherChild();
        // The upload counts only when its parent UUID matches the incremented survey; otherwise
        // nothing is stored or emitted.
        if (!incrementedSurvey.uuid().equals(upload.parentUuid())) {
            return Optional.absent();
        }

        activeSurvey.set(incrementedSurvey);
        observable.onNext(getState());
        return Optional.of(UploadWithLocalPhoto.wipSurvey(incrementedSurvey, timingScheduler.now()));
    }

    public void clearData() {
        activeSurvey.remove();
        currentCheckin.remove();
        lastDocumentedCheckPlaceId.remove();
        observable.onNext(getState());
    }

    public Observable<Pair<Optional<PolygonSurvey>,
        Optional<Checkin>>> getObservable() {
        return observable;
    }
}

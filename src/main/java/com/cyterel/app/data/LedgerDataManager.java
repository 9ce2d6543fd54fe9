/*
 * Keeps the user's points summary and observation counts from PremiseService both in local
 * settings and in two BehaviorSubjects merged into one combined stream. The constructor seeds each
 * subject from its stored value, or an empty object, so subscribers get data at once. The two
 * fetch methods call the service with a Cache-Control header built from the force flag and the
 * configured max-age, then save and publish the result under the object lock that clearData also
 * holds. getLatestPointAndObservationCounts reads the settings rather than the subjects.
 */
package com.cyterel.app.data;

import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.app.data.util.CacheControlHeaderUtil;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.CapturedObservationCount;
import com.cyterel.model.CapturedObservationCounts;
import com.cyterel.model.local.PointsAndObservationCounts;
import com.cyterel.model.points.TotalPointsData;
import com.cyterel.preferences.core.JacksonLocalSetting;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.FuncN;
import rx.subjects.BehaviorSubject;

@Singleton
class LedgerDataManager {

    private final PremiseService premiseService;

    private final EventTracker eventTracker;

    private final JacksonLocalSetting<TotalPointsData> pointSummarySetting;

    private final JacksonLocalSetting<CapturedObservationCounts> capturedObservationCountsSetting;

    /**
     * A BehaviorSubject replays its latest value to each new subscriber.
     */
    private final BehaviorSubject<TotalPointsData> totalPointsObservable;

    private final BehaviorSubject<CapturedObservationCounts> capturedObservationsObservable;

    private final Observable<PointsAndObservationCounts> pointsAndCountsObservable;

    private final ConfigDataManager configDataManager;

    @Inject
    public LedgerDataManager(PremiseService premiseService,
                             EventTracker eventTracker,
                             JacksonLocalSetting<TotalPointsData> pointSummarySetting,
                             JacksonLocalSetting<CapturedObservationCounts> capturedObservationCountsSetting,
                             ConfigDataManager configDataManager) {
        this.premiseService = premiseService;
        this.eventTracker = eventTracker;

        this.pointSummarySetting = pointSummarySetting;
        this.capturedObservationCountsSetting = capturedObservationCountsSetting;

        // With nothing stored, an empty TotalPointsData becomes the starting value.
        this.totalPointsObservable = BehaviorSubject.create(pointSummarySetting.get(new TotalPointsData()));
        this.capturedObservationsObservable = BehaviorSubject.create(capturedObservationCountsSetting.get(new CapturedObservationCounts()));

        // combineLatest emits nothing until every source has a value; seeding both subjects above
        // makes the first pair available immediately. List order matters: index 0 is the counts
        // and index 1 the points, and the casts in call depend on that order.
        this.pointsAndCountsObservable = Observable.combineLatest(Arrays.asList(capturedObservationsObservable, totalPointsObservable),
                new FuncN<PointsAndObservationCounts>() {
                    @Override
                    public PointsAndObservationCounts call(Object... pointsAndCounts) {
                        return new PointsAndObservationCounts((CapturedObservationCounts) pointsAndCounts[0],
                                (TotalPointsData) pointsAndCounts[1]);
                    }
                }
        );

        this.configDataManager = configDataManager;
    }

    public void fetchUpdatedPointCount(AuthCookie authToken, boolean forceRefresh) {
        // The service returns its result directly, so this waits on the caller's thread; if the
        // fetch throws, nothing is tracked, saved or published.
        final TotalPointsData totalPointsData = premiseService.fetchPointsSummary(
                CacheControlHeaderUtil.getCacheControlHeader(
                        forceRefresh,
                        configDataManager.getConfig().cacheControlMaxAge
                                .fetchPointsMaxAgeSeconds
                ),
                authToken
        );

        // Tracked only after a successful fetch.
        eventTracker.trackEvent(PremiseEvent.REDEEM_REFRESH_POINTS.getEventName());

        // Saving and publishing happen under the lock clearData holds, so a clear cannot fall
        // between the two and leave the setting and subject disagreeing.
        synchronized (this) {
            pointSummarySetting.set(totalPointsData);
            totalPointsObservable.onNext(totalPointsData);
        }
    }

    public void fetchUpdatedObservationSummaries(AuthCookie authCookie, boolean forceRefresh) {
        final List<CapturedObservationCount> capturedObservationCounts = premiseService.fetchObservationCounts(
                CacheControlHeaderUtil.getCacheControlHeader(
                        forceRefresh,
                        configDataManager.getConfig().cacheControlMaxAge
                                .fetchSummaryMaxAgeSeconds
                ),
                authCookie);

        // The returned list is copied into a CapturedObservationCounts before it is saved and
        // published.
        CapturedObservationCounts counts = new CapturedObservationCounts(capturedObservationCounts.size());
        counts.addAll(capturedObservationCounts);

        synchronized (this) {
            capturedObservationCountsSetting.set(counts);
            capturedObservationsObservable.onNext(counts);
        }
    }

    public Observable<PointsAndObservationCounts> getPointsAndCountsObservable() {
        return pointsAndCountsObservable;
    }

    /**
     * Empty values are published before the settings are removed, and the subjects are not
     * completed, so the combined stream keeps working after a clear.
     */
    synchronized public void clearData() {
        totalPointsObservable.onNext(new TotalPointsData());
        capturedObservationsObservable.onNext(new CapturedObservationCounts());
        pointSummarySetting.remove();
        capturedObservationCountsSetting.remove();
    }

    public PointsAndObservationCounts getLatestPointAndObservationCounts() {
        // Because every write updates setting and subject together, this matches the combined
        // stream's latest value; after clearData it returns empty objects.
        TotalPointsData pointsData = pointSummarySetting.get(new TotalPointsData());
        CapturedObservationCounts obsCounts = capturedObservationCountsSetting.get(new CapturedObservationCounts());

        return new PointsAndObservationCounts(obsCounts, pointsData);
    }
}

/*
 * Keeps the worker's points transactions in a disk cache and publishes the full list, newest
 * first, through a BehaviorSubject. The constructor loads the cached list on a background IO
 * thread and emits it. fetchTransactions later replaces both the disk copy and the emitted list
 * with a fresh server response. getObservable never touches the network; it maps each emitted list
 * to the subset matching one review status.
 */
package com.cyterel.app.data;

import com.cyterel.app.data.base.NetworkDataWithObserver;
import com.cyterel.app.data.persistence.PersistenceHelper;
import com.cyterel.app.data.util.CacheControlHeaderUtil;
import com.cyterel.location.util.BackgroundHelper;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.CapturedObservationStatus;
import com.cyterel.model.LangCode;
import com.cyterel.model.local.CountryCode;
import com.cyterel.model.transaction.ObservationAcceptTransaction;
import com.cyterel.model.transaction.ObservationInProgressTransaction;
import com.cyterel.model.transaction.ObservationRejectTransaction;
import com.cyterel.model.transaction.PointsTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

@Singleton
class TransactionsDataManager {

    private final PremiseService premiseService;
    /**
     * Decides in loadTransactionsFromDisk whether the disk query runs, and supplies the list that
     * method returns.
     */
    private final NetworkDataWithObserver<PointsTransaction> helper;
    private final PersistenceHelper persistenceHelper;
    private final BehaviorSubject<List<PointsTransaction>> observable;
    private final ConfigDataManager configDataManager;

    @Inject
    public TransactionsDataManager(PersistenceHelper persistenceHelper, PremiseService premiseService,
                                   ConfigDataManager configDataManager) {
        this.premiseService = premiseService;
        this.helper = new NetworkDataWithObserver<>( );
        this.persistenceHelper = persistenceHelper;

        // Created without an initial value, so subscribers receive nothing until the background
        // disk load or a fetch emits a list.
        observable = BehaviorSubject.create();
        // The disk read runs off the calling thread, so the constructor returns before any list is
        // emitted.
        BackgroundHelper.runIOInBackgroundThread(new Runnable() {
            @Override
            public void run() {
                observable.onNext(loadTransactionsFromDisk());
            }
        });
        this.configDataManager = configDataManager;
    }

    /**
     * Fetches an observable of {@link PointsTransaction} of the given {@link CapturedObservationStatus}, does not hit the network.
     *
     * @return a list of {@link PointsTransaction} of the submission status
     */
    public Observable<List<PointsTransaction>> getObservable(final CapturedObservationStatus status) {
        // Filtering runs on every emission and builds a new list each time, so each status view
        // updates whenever the full list changes.
        return observable.map(new Func1<List<PointsTransaction>, List<PointsTransaction>>() {
            @Override
            public List<PointsTransaction> call(List<PointsTransaction> pointsTransactions) {
                List<PointsTransaction> returnMe = new ArrayList<PointsTransaction>();
                for (PointsTransaction transaction : pointsTransactions) {
                    if (fitsStatus(status, transaction)) {
                        returnMe.add(transaction);
                    }
                }
                return returnMe;
            }
        });
    }

    /**
     * Example: status REJECT keeps only ObservationRejectTransaction instances, and any status
     * outside the three cases matches nothing, giving an empty list.
     */
    private boolean fitsStatus(CapturedObservationStatus status, PointsTransaction transaction) {
        boolean fits;
        switch (status) {
            case ACCEPT:
                fits = transaction instanceof ObservationAcceptTransaction;
                break;
            case REJECT:
                fits = transaction instanceof ObservationRejectTransaction;
                break;
            case UNREVIEWED:
                fits = transaction instanceof ObservationInProgressTransaction;
                break;
            default:
                fits = false;
        }
        return fits;
    }

    /**
     * Fetches the {@link PointsTransaction}'s and stores them in a local cache on disk.
     *
     * @param langCode          the language code of the current worker
     * @param country           the country of the current worker
     * @param authCookieHeader  the authCookieHeader for the current worker
     * @param forceRefresh      passed on to build the cache control header of the request
     */
    public void fetchTransactions(LangCode langCode, CountryCode country, AuthCookie authCookieHeader, boolean forceRefresh) {
        List<PointsTransaction> allTransactions = premiseService.fetchTransactions(langCode, country,
                CacheControlHeaderUtil.getCacheControlHeader(forceRefresh, configDataManager.getConfig().cacheControlMaxAge.fetchTransactionMaxAgeSeconds), authCookieHeader);
        // Sorting happens before the lock is taken, so the list written to disk and emitted is
        // already newest first.
        sortTransactions(allTransactions);
        // Clearing, writing and emitting happen together under the lock, so the synchronized
        // loadTransactionsFromDisk and clearData cannot interleave and leave the disk with old and
        // new rows mixed.
        synchronized (this) {
            clearData();
            persistenceHelper.get().put(allTransactions);
            observable.onNext(allTransactions);
        }
    }

    private synchronized List<PointsTransaction> loadTransactionsFromDisk() {
        // The disk query runs only while the helper asks for initial items; otherwise the helper's
        // stored objects are returned without reading the disk.
        if (helper.shouldLoadInitialItems()) {
            List<PointsTransaction> points = persistenceHelper.get().query(PointsTransaction.class).list();
            sortTransactions(points);
            helper.hasLoadedInitialItems(points);
        }
        return helper.getAllObjects();
    }

    /**
     * Clears any cached {@link PointsTransaction}'s from the local cache on disk.
     */
    public synchronized void clearData() {
        // Deletes from disk only; the list the subject last emitted stays as it was.
        persistenceHelper.deleteAll(PointsTransaction.class);
    }

    private void sortTransactions(List<PointsTransaction> allTransactions) {
        Collections.sort(allTransactions, new Comparator<PointsTransaction>() {
            @Override
            public int compare(PointsTransaction pt1, PointsTransaction pt2) {
                // The long times are compared rather than subtracted, so no narrowing to int can
                // flip a sign. Example: times 5000 and 3000 give -1, which places 5000 first.
                return pt1.createTimeMs > pt2.createTimeMs ? -1 : (pt1.createTimeMs < pt2.createTimeMs) ? 1 : 0;
            }
        });
    }
}

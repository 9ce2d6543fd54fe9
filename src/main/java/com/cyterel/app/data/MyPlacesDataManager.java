/*
 * Keeps the user's place history and documented-place list, caching the server responses in local
 * settings and publishing them through two BehaviorSubjects. The constructor starts a background
 * IO task that reloads any cached responses and replays them to the subjects. The refresh methods
 * fetch from PremiseService, store the response under the instance lock, and then emit it. Places
 * documented on this device are kept in a separate setting, and isPlaceDocumented combines it with
 * the server list; placeDocumentationTask uses that check together with server config to pick an
 * item uid. clearData empties both subjects and removes three of the cached settings.
 */
package com.cyterel.app.data;

import com.cyterel.app.data.util.CacheControlHeaderUtil;
import com.cyterel.guava_lite.Optional;
import com.cyterel.location.util.BackgroundHelper;
import com.cyterel.model.AbbreviatedObservation;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.ItemUid;
import com.cyterel.model.LangCode;
import com.cyterel.model.MyPlace;
import com.cyterel.model.Place;
import com.cyterel.model.PlaceUuid;
import com.cyterel.model.ServerConfig;
import com.cyterel.model.local.CountryCode;
import com.cyterel.model.local.PlaceObservations;
import com.cyterel.model.requestreply.DocumentedPlacesResponse;
import com.cyterel.model.requestreply.PlaceHistoryResponse;
import com.cyterel.preferences.LastDocumentedCheckInPlaceId;
import com.cyterel.preferences.LocallyDocumentedPlaces;
import com.cyterel.preferences.PlaceCreationItemUid;
import com.cyterel.preferences.PlaceSelectionItemUid;
import com.cyterel.preferences.core.CollectionLocalSetting;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.preferences.core.StringLocalSetting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.BehaviorSubject;

@Singleton
class MyPlacesDataManager {
    private final JacksonLocalSetting<PlaceHistoryResponse> placeHistoryResponsePref;
    private final JacksonLocalSetting<DocumentedPlacesResponse> documentedPlacesResponsePref;
    private final CollectionLocalSetting<PlaceUuid> locallyDocumentedPlacesPref;
    private final PremiseService premiseService;
    /**
     * A BehaviorSubject replays its latest list to each new subscriber; until the first emission
     * it holds nothing, so subscribers receive nothing yet.
     */
    private final BehaviorSubject<List<MyPlace>> placeHistoryObservable = BehaviorSubject.create();
    private final BehaviorSubject<List<PlaceUuid>> documentedPlaceObservable = BehaviorSubject.create();
    private final JacksonLocalSetting<ItemUid> placeCreateItemUidPref;
    private final JacksonLocalSetting<ItemUid> placeSelectItemUidPref;
    private final ConfigDataManager configDataManager;
    private final StringLocalSetting lastDocumentedCheckInPlaceId;

    @Inject
    public MyPlacesDataManager(JacksonLocalSetting<PlaceHistoryResponse> placeHistoryResponsePref,
                               JacksonLocalSetting<DocumentedPlacesResponse> documentedPlacesResponsePref,
                               PremiseService premiseService,
                               @LocallyDocumentedPlaces CollectionLocalSetting<PlaceUuid> locallyDocumentedPlacesPref,
                               @PlaceCreationItemUid JacksonLocalSetting<ItemUid> placeCreateItemUidPref,
                               @PlaceSelectionItemUid JacksonLocalSetting<ItemUid> placeSelectItemUidPref,
                               ConfigDataManager configDataManager,
                               @LastDocumentedCheckInPlaceId StringLocalSetting lastDocumentedCheckInPlaceId) {
        this.placeHistoryResponsePref = placeHistoryResponsePref;
        this.documentedPlacesResponsePref = documentedPlacesResponsePref;
        this.locallyDocumentedPlacesPref = locallyDocumentedPlacesPref;
        this.premiseService = premiseService;
        this.placeCreateItemUidPref = placeCreateItemUidPref;
        this.placeSelectItemUidPref = placeSelectItemUidPref;
        this.configDataManager = configDataManager;
        this.lastDocumentedCheckInPlaceId = lastDocumentedCheckInPlaceId;

        // The cache is read off the constructing thread, so the constructor returns before any
        // cached list has been emitted.
        BackgroundHelper.runIOInBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // get(null) yields null when nothing is stored, and in that case nothing is
                // emitted.
                PlaceHistoryResponse historyResponse = placeHistoryResponsePref.get(null);
                if (historyResponse != null) {
                    placeHistoryObservable.onNext(historyResponse.places);
                }

                DocumentedPlacesResponse documentedResponse = documentedPlacesResponsePref.get(null);
                if (documentedResponse != null) {
                    documentedPlaceObservable.onNext(documentedResponse.documentedPlaceUids);
                }
            }
        });
    }

    public PlaceObservations fetchObservationsForPlace(MyPlace place, LangCode langCode,
                                                       CountryCode countryCode, AuthCookie authToken) {
        // Blocking service call made on the caller's thread; the result is paired with the place
        // it was requested for.
        List<AbbreviatedObservation> obs = premiseService.fetchHistoryAtPlace(place.id, langCode, countryCode, authToken);
        return new PlaceObservations(place, obs);
    }

    public void refreshMyPlaces(AuthCookie authCookie, boolean forceRefresh) {
        // forceRefresh and the configured max age are turned into the cache-control header sent
        // with the request.
        PlaceHistoryResponse response = premiseService.fetchPlaceHistory(
                CacheControlHeaderUtil.getCacheControlHeader(forceRefresh,
                        configDataManager.getConfig().cacheControlMaxAge.fetchPlaceHistoryMaxAgeSeconds), authCookie);

        // Writes to the settings are serialized on this instance; the emission below happens
        // outside the lock.
        synchronized (this) {
            placeHistoryResponsePref.set(response);
        }

        // Emits only after the response has been persisted, so the cached copy is never older than
        // what subscribers saw.
        placeHistoryObservable.onNext(response.places);
    }

    public void refreshDocumentedPlaces(AuthCookie authCookie) {
        DocumentedPlacesResponse response = premiseService.fetchDocumentedPlaces(authCookie);

        synchronized (this) {
            documentedPlacesResponsePref.set(response);
        }

        documentedPlaceObservable.onNext(response.documentedPlaceUids);
    }

    public void placeDocumented(Place place) {
        // With nothing stored, the default is an empty list, so the first documented place yields
        // a one-element collection.
        Collection<PlaceUuid> localPlaces = locallyDocumentedPlacesPref.get(new ArrayList<PlaceUuid>());
        localPlaces.add(place.uuid());
        locallyDocumentedPlacesPref.set(localPlaces);
        // The uuid string stored here is what placeDocumentationTask compares against when the
        // every-checkin mode is on.
        lastDocumentedCheckInPlaceId.set(place.uuid().string());
    }

    public boolean isPlaceDocumented(Place place) {
        // The local set is checked first, so a place documented on this device counts before the
        // server list has been refreshed.
        Collection<PlaceUuid> localPlaces = locallyDocumentedPlacesPref.get(new ArrayList<PlaceUuid>());
        if (localPlaces.contains(place.uuid())) {
            return true;
        }

        DocumentedPlacesResponse response = documentedPlacesResponsePref.get(null);
        // With no cached server response, a place not found locally is reported as not documented.
        return response != null && response.documentedPlaceUids.contains(place.uuid());
    }

    public Optional<ItemUid> placeDocumentationTask(Place place) {
        ServerConfig config = configDataManager.getConfig();
        // When the config is null, the flag stays false and the documented-place check is used.
        boolean shouldTriggerEveryCheckin = false;
        if (config != null) {
            shouldTriggerEveryCheckin = configDataManager.getConfig().triggerPlaceDocumentationOnEveryCheckin;
        }

        // Example: with the flag off, a documented place gives absent; with it on, checking in at
        // the place recorded by placeDocumented gives absent, while any other place continues.
        if ((!shouldTriggerEveryCheckin && isPlaceDocumented(place))
                || (shouldTriggerEveryCheckin && place.uuid().string().equals(lastDocumentedCheckInPlaceId.get(null)))) {
            return Optional.absent();
        }

        // Locally created places use the creation uid and all others use the selection uid;
        // fromNullable gives absent when that setting is unset.
        if (place.createdLocally()) {
            return Optional.fromNullable(placeCreateItemUidPref.get(null));
        }

        return Optional.fromNullable(placeSelectItemUidPref.get(null));
    }

    public Observable<List<MyPlace>> getPlaceHistoryObservable() {
        return placeHistoryObservable;
    }

    public void clearData() {
        // Empty lists are emitted so current subscribers see the cleared state; the check-in id
        // and the item-uid settings are not touched.
        placeHistoryObservable.onNext(new ArrayList<MyPlace>());
        documentedPlaceObservable.onNext(new ArrayList<PlaceUuid>());
        placeHistoryResponsePref.remove();
        documentedPlacesResponsePref.remove();
        locallyDocumentedPlacesPref.remove();
    }
}

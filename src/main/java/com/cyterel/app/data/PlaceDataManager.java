package com.cyterel.app.data;

import android.location.Location;

import com.cyterel.app.data.persistence.PersistenceHelper;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.AuthCookie;
import com.cyterel.model.FetchNearbyPlacesRequest;
import com.cyterel.model.FetchPlacesResponse;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.Place;
import com.cyterel.model.PlaceProvider;
import com.cyterel.model.PlaceUuid;
import com.cyterel.model.google.GooglePlace;
import com.cyterel.model.local.PlaceWrapper;
import com.cyterel.model.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import nl.qbusict.cupboard.QueryResultIterable;

import timber.log.Timber;

@Singleton
class PlaceDataManager {

    private final PremiseService premiseService;
    private final PersistenceHelper persistenceHelper;
    private final ConfigDataManager configDataManager;

    @Inject
    public PlaceDataManager(PremiseService premiseService, PersistenceHelper persistenceHelper,
                            ConfigDataManager configDataManager) {
        this.premiseService = premiseService;
        this.persistenceHelper = persistenceHelper;
        this.configDataManager = configDataManager;
    }

    /**
     * Fetches the places nearby the Measure Phase location and returns a list.
     *
     * @param location - Optional location to supply to the service
     * @return - A list of places, empty if no location is present
     */
    public List<Place> fetchNearbyPlaces(Optional<LocationMeasurement> location, AuthCookie authToken) {
        // Without a location no request is made and nothing is written to disk.
        List<Place> places;
        if (!location.isPresent()) {
            places = new ArrayList<>();
        } else {
            FetchPlacesResponse response = premiseService.fetchNearbyPlaces(new FetchNearbyPlacesRequest(location.get().latitude(),
                    location.get().longitude(), configDataManager.getConfig().nearbyPlaceRadius),
                    authToken);
            places = getPlaces(response);
            // Places fetched are also persisted, so getPlacesFromDisk can return them later
            // without a network call.
            savePlaceListToDisk(places);
        }
        return places;
    }

    /**
     * Returns the Place Wrappers present on disk as a Place list.
     *
     * @return the list of Places on disk
     */
    public List<Place> getPlacesFromDisk() {
        // The query cursor must be closed even if reading fails, so it is closed in the finally
        // block and close errors are ignored.
        QueryResultIterable<PlaceWrapper> itr = persistenceHelper.get().query(PlaceWrapper.class).query();
        List<Place> placeList;
        try {
            placeList = new ArrayList<Place>();
            for (PlaceWrapper placeWrapper : itr) {
                placeList.add(placeWrapper.place);
            }
        } finally {
            if (itr != null) {
                try {
                    itr.close();
                } catch (Exception e) {
                    // ignored
                }
            }
        }
        return placeList;
    }

    /**
     * Takes a list of Places and saves them to persistent storage.
     * Also, does not save duplicate places to disk.
     *
     * @param places - the list of places we want to save to disk
     */
    public void savePlaceListToDisk(List<Place> places) {
        // Disk contents are read once before the loop, so duplicates within the same incoming list
        // are not detected and may be stored twice.
        List<Place> placesOnDisk = getPlacesFromDisk();
        for (Place p : places) {
            savePlaceToDisk(p, placesOnDisk);
        }
    }

    /**
     * Save a single Place to disk if it is not already present on disk.
     *
     * @param place          - the place we want to save to disk
     * @param placesOnDisk - the list we keep on disk.
     */
    public void savePlaceToDisk(Place place, List<Place> placesOnDisk) {
        // Duplicate detection relies on Place equality as defined by the Place class.
        if (!placesOnDisk.contains(place)) {
            PlaceWrapper placeWrapper = new PlaceWrapper(place);
            persistenceHelper.get().put(placeWrapper);
        }
    }

    public void clearData() {
        persistenceHelper.deleteAll(PlaceWrapper.class);
    }

    private List<Place> getPlaces(FetchPlacesResponse response) {
        // A null list in the response is treated as empty, so either source may be missing.
        int sizeMri = 0;
        int sizeGoo = 0;
        if (response.places != null) {
            sizeMri = response.places.size();
        }

        if (response.googlePlaces != null) {
            sizeGoo = response.googlePlaces.size();
        }

        ArrayList<Place> responsePlaces = new ArrayList<>();
        int invalid = 0;
        // Places without a usable name are dropped and counted, from both sources, with the same
        // rule.
        for (int i = 0; i < sizeMri; i++) {
            Place p = response.places.get(i);
            // Some names may just be "null" or "name".
            if (p.name() == null || p.name().equals("null") || p.name().equals("name")) {
                invalid++;
                continue;
            }
            responsePlaces.add(p);
        }

        // Google places are indexed after the first source's places, so the index is offset by
        // sizeMri when reading the Google list.
        for (int i = sizeMri; i < sizeMri + sizeGoo; i++) {
            if (response.googlePlaces == null) {
                break;
            }

            // Convert to a premise place.
            Place p = googlePlaceToPremisePlace(response.googlePlaces.get(i - sizeMri));

            if (p.name() == null || p.name().equals("null") || p.name().equals("name")) {
                invalid++;
                continue;
            }
            responsePlaces.add(p);
        }

        // The per-source summary is logged only when both lists are present.
        if (response.places != null && response.googlePlaces != null) {
            Timber.v("Extracted [%d] places. [MRI: [%d], Google: [%d]]", responsePlaces.size(), response.places.size(), response.googlePlaces.size());
        }
        Timber.v("Filtered [%d] null named places", invalid);

        return responsePlaces;
    }

    private Place googlePlaceToPremisePlace(GooglePlace gPlace) {
        Location l = new Location(PlaceProvider.GOOGLE.getProviderName());
        l.setLatitude(gPlace.latitude);
        l.setLongitude(gPlace.longitude);

        // Vicinity is preferred as the address and the formatted address is used only when
        // vicinity is null or empty; the same value fills both address fields.
        String address = StringUtil.isNullOrEmpty(gPlace.vicinity) ? gPlace.formattedAddress : gPlace.vicinity;

        return Place.create(gPlace.name, PlaceUuid.create(gPlace.placeId), gPlace.latitude, gPlace.longitude, address, address, false, false);
    }
}

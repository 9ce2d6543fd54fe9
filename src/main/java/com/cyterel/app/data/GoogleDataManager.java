/*
 * Turns a measured location into a reverse-geocode result by wrapping its latitude and longitude
 * in a GoogleLatLng and passing it to the injected PremiseGoogleService, returning the response
 * unchanged. The injector keeps one shared instance.
 */
package com.cyterel.app.data;

import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.google.GoogleLatLng;
import com.cyterel.model.google.ReverseGeocodeGoogle;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class GoogleDataManager {

    private final PremiseGoogleService googleService;

    @Inject
    public GoogleDataManager(PremiseGoogleService googleService) {
        this.googleService = googleService;
    }

    public ReverseGeocodeGoogle reverseGeocode(LocationMeasurement currentLocation) {
        return googleService.reverseGeocode(
                GoogleLatLng.create(
                        currentLocation.latitude(),
                        currentLocation.longitude()
                ), true
        );
    }
}

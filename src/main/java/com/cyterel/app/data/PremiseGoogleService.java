package com.cyterel.app.data;

import com.cyterel.model.google.GoogleLatLng;
import com.cyterel.model.google.ReverseGeocodeGoogle;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Interface for accessing data out of Google auxiliary services.
 */
public interface PremiseGoogleService {

    /**
     * Query values become URL parameters; latlng is written with GoogleLatLng's string form.
     */
    @GET("/geocode/json")
    ReverseGeocodeGoogle reverseGeocode(@Query("latlng") GoogleLatLng latLng, @Query("sensor") boolean sensor);

}

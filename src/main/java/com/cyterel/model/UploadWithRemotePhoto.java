/*
 * Pairs a stored observation with the location of its uploaded photo and the measured upload
 * speed, so all three can be written as a single JSON object.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.cyterel.model.util.WrappedUri;

public class UploadWithRemotePhoto {

    @JsonProperty("photo_uri")
    public final WrappedUri photoUri;

    @JsonProperty("photo_upload_speed_kb")
    public final Double uploadSpeedKb;

    /**
     * Unwrapped, so the observation's keys sit beside photo_uri and photo_upload_speed_kb instead
     * of under a nested key.
     */
    @JsonUnwrapped
    public final UploadWithLocalPhoto uploadWithLocalPhoto;

    public UploadWithRemotePhoto(WrappedUri remotePhotoUri, Double uploadSpeedKb,
        UploadWithLocalPhoto uploadWithLocalPhoto) {
        this.photoUri = remotePhotoUri;
        this.uploadSpeedKb = uploadSpeedKb;
        this.uploadWithLocalPhoto = uploadWithLocalPhoto;
    }
}

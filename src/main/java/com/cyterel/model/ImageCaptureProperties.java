/*
 * Immutable, parcelable metadata about a captured image: its staleness, its camera entity strings,
 * its EXIF data and its state, stored as an ImageState constant name. The Builder works with the
 * ImageState enum and converts to and from that string. It starts either from defaults or from a
 * copy of an existing record, and its create builds a new record.
 */
package com.cyterel.model;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@AutoParcel public abstract class ImageCaptureProperties implements Parcelable {
    @JsonCreator
    public static ImageCaptureProperties create(
            @JsonProperty("image_staleness") long imageStalenessMillis,
            @JsonProperty("camera_entities") ArrayList<String> cameraEntities,
            @JsonProperty("exif_data") ExifData exifData,
            @JsonProperty("image_state") String imageState) {
        return new AutoParcel_ImageCaptureProperties(imageStalenessMillis, cameraEntities, exifData, imageState);
    }

    /**
     * Yields staleness 0, state "ABSENT", and null camera entities and EXIF data.
     */
    @JsonIgnore
    public static ImageCaptureProperties createEmptyProperties() {
        return new ImageCaptureProperties.Builder().create();
    }

    @JsonProperty("image_staleness") public abstract long imageStaleness();

    @JsonProperty("camera_entities") public abstract ArrayList<String> cameraEntities();

    @JsonProperty("exif_data") public abstract ExifData exifData();

    @JsonProperty("image_state") public abstract String imageState();

    public static class Builder {
        private long imageStaleness;
        private ArrayList<String> cameraEntities;
        private ExifData exifData;
        private ImageState imageState;

        public Builder() {
            imageStaleness = 0L;
            imageState = ImageState.ABSENT;
        }

        public Builder(ImageCaptureProperties imageProperties) {
            imageStaleness = imageProperties.imageStaleness();
            cameraEntities = imageProperties.cameraEntities();
            exifData = imageProperties.exifData();
            // valueOf requires the stored state to be an exact ImageState name. Any other string
            // throws IllegalArgumentException, and null throws NullPointerException.
            imageState = ImageState.valueOf(imageProperties.imageState());
        }

        public ImageCaptureProperties create() {
            // String.valueOf gives the constant name, so PRESENT is stored as "PRESENT", which the
            // copying constructor parses back.
            return ImageCaptureProperties.create(imageStaleness, cameraEntities, exifData, String.valueOf(imageState));
        }

        public Builder withImageStaleness(long imageStaleness) {
            this.imageStaleness = imageStaleness;
            return this;
        }

        public Builder withCameraEntities(ArrayList<String> cameraEntities) {
            this.cameraEntities = cameraEntities;
            return this;
        }

        public Builder withExifData(ExifData exifData) {
            this.exifData = exifData;
            return this;
        }

        public Builder withImageState(ImageState imageState) {
            this.imageState = imageState;
            return this;
        }

        public ImageState getImageState() {
            return imageState;
        }
    }
}

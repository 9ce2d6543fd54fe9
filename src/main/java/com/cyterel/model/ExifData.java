/*
 * Carries a photo's EXIF attributes as an immutable, parcelable record that Jackson reads and
 * writes under snake_case keys. The nested Builder reads the tags from an Android ExifInterface,
 * keeping text tags as strings and parsing numeric tags into Integer. Its create then hands all
 * seventeen values, in the same order, to the static factory. Any tag the image lacks, or that
 * fails to parse, ends up null.
 */
package com.cyterel.model;

import android.media.ExifInterface;
import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.util.StringUtil;

import java.io.IOException;

@AutoParcel public abstract class ExifData implements Parcelable {
    /**
     * The argument order here must match both the AutoParcel_ExifData call below and the Builder's
     * create. Every argument is positional and many share the type String or Integer, so swapping
     * two of them would silently mix fields without a compile error.
     */
    @JsonCreator
    public static ExifData create(@JsonProperty("aperture") String aperture,
            @JsonProperty("datetime_digitized") String datetimeDigitized,
            @JsonProperty("datetime_original") String datetimeOriginal,
            @JsonProperty("exposure_time") String exposureTime,
            @JsonProperty("flash") Integer flash, @JsonProperty("focal_length") String focalLength,
            @JsonProperty("gps_latitude") String gpsLatitude,
            @JsonProperty("gps_longitude") String gpsLongitude,
            @JsonProperty("image_length") Integer imageLength,
            @JsonProperty("image_width") Integer imageWidth,
            @JsonProperty("iso_speed_ratings") String isoSpeedRatings,
            @JsonProperty("lens_make") String lensMake, @JsonProperty("lens_model") String lensModel,
            @JsonProperty("orientation") Integer orientation,
            @JsonProperty("sub_second_time_digitized") Integer subSecTimeDigitized,
            @JsonProperty("sub_second_time_original") Integer subSecTimeOriginal,
            @JsonProperty("white_balance") Integer whiteBalance) {
        return new AutoParcel_ExifData(aperture, datetimeDigitized, datetimeOriginal, exposureTime,
                flash, focalLength, gpsLatitude, gpsLongitude, imageLength, imageWidth,
                isoSpeedRatings, lensMake, lensModel, orientation, subSecTimeDigitized,
                subSecTimeOriginal, whiteBalance);
    }

    @JsonProperty("aperture") public abstract String aperture();
    @JsonProperty("datetime_digitized") public abstract String datetimeDigitized();
    @JsonProperty("datetime_original") public abstract String datetimeOriginal();
    @JsonProperty("exposure_time") public abstract String exposureTime();
    @JsonProperty("flash") public abstract Integer flash();
    @JsonProperty("focal_length") public abstract String focalLength();
    @JsonProperty("gps_latitude") public abstract String gpsLatitude();
    @JsonProperty("gps_longitude") public abstract String gpsLongitude();
    @JsonProperty("image_length") public abstract Integer imageLength();
    @JsonProperty("image_width") public abstract Integer imageWidth();
    @JsonProperty("iso_speed_ratings") public abstract String isoSpeedRatings();
    @JsonProperty("lens_make") public abstract String lensMake();
    @JsonProperty("lens_model") public abstract String lensModel();
    @JsonProperty("orientation") public abstract Integer orientation();
    @JsonProperty("sub_second_time_digitized")
    public abstract Integer subSecTimeDigitized();
    @JsonProperty("sub_second_time_original") public abstract Integer subSecTimeOriginal();
    @JsonProperty("white_balance") public abstract Integer whiteBalance();

    /**
     * Takes a snapshot of EXIF values once, in its constructor. No method changes them afterwards,
     * so each call to create builds a record from the same values.
     */
    public static class Builder {
        private String aperture;
        private String datetimeDigitized;
        private String datetimeOriginal;
        private String exposureTime;
        private Integer flash;
        private String focalLength;
        private String gpsLatitude;
        private String gpsLongitude;
        private Integer imageLength;
        private Integer imageWidth;
        private String isoSpeedRatings;
        private String lensMake;
        private String lensModel;
        private Integer orientation;
        private Integer subSecTimeDigitized;
        private Integer subSecTimeOriginal;
        private Integer whiteBalance;

        /**
         * Opens the image at the given path and reads its tags. An IOException from the
         * ExifInterface constructor, such as for a file that cannot be read, reaches the caller.
         */
        public Builder(String imagePath) throws IOException {
            this(new ExifInterface(imagePath));
        }

        public Builder(ExifInterface exifInterface) {
            // The JSON names do not match the tags one to one. aperture comes from the F-number
            // tag, datetimeOriginal from the plain DateTime tag, and lensMake and lensModel from
            // the camera Make and Model tags.
            aperture = exifInterface.getAttribute(ExifInterface.TAG_F_NUMBER);
            datetimeDigitized = exifInterface.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED);
            datetimeOriginal = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            exposureTime = exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);
            // Numeric tags pass through parseIntOrNull, so a missing, empty or non-integer value
            // becomes null and never throws.
            flash = parseIntOrNull(exifInterface.getAttribute(ExifInterface.TAG_FLASH));
            focalLength = exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
            gpsLatitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            gpsLongitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            imageLength = parseIntOrNull(exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH));
            imageWidth = parseIntOrNull(exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH));
            isoSpeedRatings = exifInterface.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS);
            lensMake = exifInterface.getAttribute(ExifInterface.TAG_MAKE);
            lensModel = exifInterface.getAttribute(ExifInterface.TAG_MODEL);
            orientation = parseIntOrNull(exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION));
            subSecTimeDigitized = parseIntOrNull(
                    exifInterface.getAttribute(ExifInterface.TAG_SUBSEC_TIME_DIGITIZED));
            subSecTimeOriginal = parseIntOrNull(
                    exifInterface.getAttribute(ExifInterface.TAG_SUBSEC_TIME_ORIGINAL));
            whiteBalance = parseIntOrNull(exifInterface.getAttribute(ExifInterface.TAG_WHITE_BALANCE));
        }

        /**
         * Builds the immutable record from the values captured by the constructor.
         */
        public ExifData create() {
            return ExifData.create(aperture, datetimeDigitized, datetimeOriginal, exposureTime,
                    flash, focalLength, gpsLatitude, gpsLongitude, imageLength, imageWidth,
                    isoSpeedRatings, lensMake, lensModel, orientation, subSecTimeDigitized,
                    subSecTimeOriginal, whiteBalance);
        }

        /**
         * Returns null for null or empty input and for any text Integer.parseInt rejects. For
         * example, "6" gives 6, "" gives null, and "3.5" gives null, because parseInt accepts only
         * an optionally signed decimal integer. The NumberFormatException is swallowed on purpose
         * so that null stands for unparsable.
         */
        private Integer parseIntOrNull(String string) {
            Integer value = null;
            if (!StringUtil.isNullOrEmpty(string)) {
                try {
                    value = Integer.parseInt(string);
                } catch (NumberFormatException nfe) { }
            }
            return value;
        }
    }
}

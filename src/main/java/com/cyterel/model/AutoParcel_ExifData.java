/*
 * Holds image EXIF metadata as seventeen optional values, each mapped by its accessor's annotation
 * to a snake_case JSON key. Nothing is required: the constructor stores every argument as given,
 * and equals, hashCode and toString treat null as an ordinary value. Parceling writes the
 * seventeen values in declaration order and the Parcel constructor reads them back in the same
 * order, so the field list, the constructor parameters, writeToParcel and the Parcel constructor
 * must all stay in step.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_ExifData extends ExifData {

    /**
     * Android finds this public static field by name when unparceling; newArray gives typed arrays
     * for arrays of this type.
     */
    public static final Parcelable.Creator<AutoParcel_ExifData> CREATOR =
            new Parcelable.Creator<AutoParcel_ExifData>() {
                @Override
                public AutoParcel_ExifData createFromParcel(Parcel in) {
                    return new AutoParcel_ExifData(in);
                }

                @Override
                public AutoParcel_ExifData[] newArray(int size) {
                    return new AutoParcel_ExifData[size];
                }
            };
    /**
     * Class loader handed to each readValue call; the values read back here are only strings,
     * integers or null.
     */
    private static final ClassLoader CL = AutoParcel_ExifData.class.getClassLoader();

    /**
     * Measurements such as aperture, exposure time and focal length are kept as strings exactly as
     * given, with no parsing or unit conversion here.
     */
    private final String aperture;
    private final String datetimeDigitized;
    private final String datetimeOriginal;
    private final String exposureTime;
    /**
     * Boxed so an absent value can be null, distinct from 0.
     */
    private final Integer flash;
    private final String focalLength;
    /**
     * Coordinates are strings; this class neither parses them nor checks their range.
     */
    private final String gpsLatitude;
    private final String gpsLongitude;
    /**
     * imageLength and imageWidth are nullable Integers; nothing here requires them to be positive.
     */
    private final Integer imageLength;
    private final Integer imageWidth;
    private final String isoSpeedRatings;
    /**
     * Lens make and model are free text, compared case-sensitively by equals.
     */
    private final String lensMake;
    private final String lensModel;
    /**
     * orientation and whiteBalance are raw integer codes; nothing here interprets or checks them.
     */
    private final Integer orientation;
    /**
     * Sub-second parts are stored apart from the datetime strings; nothing here joins them.
     */
    private final Integer subSecTimeDigitized;
    private final Integer subSecTimeOriginal;
    private final Integer whiteBalance;

    /**
     * Accepts null for every parameter and does no validation, so an all-null ExifData is valid;
     * the argument order must match the order the Parcel constructor reads.
     */
    AutoParcel_ExifData(
            String aperture,
            String datetimeDigitized,
            String datetimeOriginal,
            String exposureTime,
            Integer flash,
            String focalLength,
            String gpsLatitude,
            String gpsLongitude,
            Integer imageLength,
            Integer imageWidth,
            String isoSpeedRatings,
            String lensMake,
            String lensModel,
            Integer orientation,
            Integer subSecTimeDigitized,
            Integer subSecTimeOriginal,
            Integer whiteBalance) {
        this.aperture = aperture;
        this.datetimeDigitized = datetimeDigitized;
        this.datetimeOriginal = datetimeOriginal;
        this.exposureTime = exposureTime;
        this.flash = flash;
        this.focalLength = focalLength;
        this.gpsLatitude = gpsLatitude;
        this.gpsLongitude = gpsLongitude;
        this.imageLength = imageLength;
        this.imageWidth = imageWidth;
        this.isoSpeedRatings = isoSpeedRatings;
        this.lensMake = lensMake;
        this.lensModel = lensModel;
        this.orientation = orientation;
        this.subSecTimeDigitized = subSecTimeDigitized;
        this.subSecTimeOriginal = subSecTimeOriginal;
        this.whiteBalance = whiteBalance;
    }

    /**
     * The accessors return stored values unchanged; the annotations give the JSON keys, e.g.
     * datetimeDigitized reads from datetime_digitized.
     */
    @JsonProperty("aperture")
    @Override
    public String aperture() {
        return aperture;
    }

    @JsonProperty("datetime_digitized")
    @Override
    public String datetimeDigitized() {
        return datetimeDigitized;
    }

    @JsonProperty("datetime_original")
    @Override
    public String datetimeOriginal() {
        return datetimeOriginal;
    }

    @JsonProperty("exposure_time")
    @Override
    public String exposureTime() {
        return exposureTime;
    }

    @JsonProperty("flash")
    @Override
    public Integer flash() {
        return flash;
    }

    @JsonProperty("focal_length")
    @Override
    public String focalLength() {
        return focalLength;
    }

    @JsonProperty("gps_latitude")
    @Override
    public String gpsLatitude() {
        return gpsLatitude;
    }

    @JsonProperty("gps_longitude")
    @Override
    public String gpsLongitude() {
        return gpsLongitude;
    }

    @JsonProperty("image_length")
    @Override
    public Integer imageLength() {
        return imageLength;
    }

    @JsonProperty("image_width")
    @Override
    public Integer imageWidth() {
        return imageWidth;
    }

    @JsonProperty("iso_speed_ratings")
    @Override
    public String isoSpeedRatings() {
        return isoSpeedRatings;
    }

    @JsonProperty("lens_make")
    @Override
    public String lensMake() {
        return lensMake;
    }

    @JsonProperty("lens_model")
    @Override
    public String lensModel() {
        return lensModel;
    }

    @JsonProperty("orientation")
    @Override
    public Integer orientation() {
        return orientation;
    }

    /**
     * The JSON key spells out sub_second while the accessor uses the shorter subSec name.
     */
    @JsonProperty("sub_second_time_digitized")
    @Override
    public Integer subSecTimeDigitized() {
        return subSecTimeDigitized;
    }

    @JsonProperty("sub_second_time_original")
    @Override
    public Integer subSecTimeOriginal() {
        return subSecTimeOriginal;
    }

    @JsonProperty("white_balance")
    @Override
    public Integer whiteBalance() {
        return whiteBalance;
    }

    /**
     * Prints every field, nulls included, as name=value pairs in declaration order, e.g.
     * ExifData{aperture=null, ...}.
     */
    @Override
    public String toString() {
        return "ExifData{"
                + "aperture=" + aperture + ", "
                + "datetimeDigitized=" + datetimeDigitized + ", "
                + "datetimeOriginal=" + datetimeOriginal + ", "
                + "exposureTime=" + exposureTime + ", "
                + "flash=" + flash + ", "
                + "focalLength=" + focalLength + ", "
                + "gpsLatitude=" + gpsLatitude + ", "
                + "gpsLongitude=" + gpsLongitude + ", "
                + "imageLength=" + imageLength + ", "
                + "imageWidth=" + imageWidth + ", "
                + "isoSpeedRatings=" + isoSpeedRatings + ", "
                + "lensMake=" + lensMake + ", "
                + "lensModel=" + lensModel + ", "
                + "orientation=" + orientation + ", "
                + "subSecTimeDigitized=" + subSecTimeDigitized + ", "
                + "subSecTimeOriginal=" + subSecTimeOriginal + ", "
                + "whiteBalance=" + whiteBalance
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ExifData) {
            ExifData that = (ExifData) o;
            // Each field uses the same null-aware test: a null field matches only a null from the
            // other object, otherwise String or Integer equals decides, and the chain stops at the
            // first mismatch. The other side is read through its accessors, so any ExifData can be
            // compared.
            return ((this.aperture == null) ? (that.aperture() == null) : this.aperture.equals(that.aperture()))
                    && ((this.datetimeDigitized == null) ? (that.datetimeDigitized() == null) : this.datetimeDigitized.equals(that.datetimeDigitized()))
                    && ((this.datetimeOriginal == null) ? (that.datetimeOriginal() == null) : this.datetimeOriginal.equals(that.datetimeOriginal()))
                    && ((this.exposureTime == null) ? (that.exposureTime() == null) : this.exposureTime.equals(that.exposureTime()))
                    && ((this.flash == null) ? (that.flash() == null) : this.flash.equals(that.flash()))
                    && ((this.focalLength == null) ? (that.focalLength() == null) : this.focalLength.equals(that.focalLength()))
                    && ((this.gpsLatitude == null) ? (that.gpsLatitude() == null) : this.gpsLatitude.equals(that.gpsLatitude()))
                    && ((this.gpsLongitude == null) ? (that.gpsLongitude() == null) : this.gpsLongitude.equals(that.gpsLongitude()))
                    && ((this.imageLength == null) ? (that.imageLength() == null) : this.imageLength.equals(that.imageLength()))
                    && ((this.imageWidth == null) ? (that.imageWidth() == null) : this.imageWidth.equals(that.imageWidth()))
                    && ((this.isoSpeedRatings == null) ? (that.isoSpeedRatings() == null) : this.isoSpeedRatings.equals(that.isoSpeedRatings()))
                    && ((this.lensMake == null) ? (that.lensMake() == null) : this.lensMake.equals(that.lensMake()))
                    && ((this.lensModel == null) ? (that.lensModel() == null) : this.lensModel.equals(that.lensModel()))
                    && ((this.orientation == null) ? (that.orientation() == null) : this.orientation.equals(that.orientation()))
                    && ((this.subSecTimeDigitized == null) ? (that.subSecTimeDigitized() == null) : this.subSecTimeDigitized.equals(that.subSecTimeDigitized()))
                    && ((this.subSecTimeOriginal == null) ? (that.subSecTimeOriginal() == null) : this.subSecTimeOriginal.equals(that.subSecTimeOriginal()))
                    && ((this.whiteBalance == null) ? (that.whiteBalance() == null) : this.whiteBalance.equals(that.whiteBalance()));
        }
        // Anything that is not an ExifData, including null, is unequal.
        return false;
    }

    @Override
    public int hashCode() {
        // Folds all seventeen fields in order, multiplying by 1000003 before XORing each field's
        // hash, with null counting as 0. For an all-null instance each XOR with 0 leaves h
        // unchanged, so the result is 1000003 to the seventeenth power in wrapping int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= (this.aperture == null) ? 0 : this.aperture.hashCode();
        h *= 1000003;
        h ^= (this.datetimeDigitized == null) ? 0 : this.datetimeDigitized.hashCode();
        h *= 1000003;
        h ^= (this.datetimeOriginal == null) ? 0 : this.datetimeOriginal.hashCode();
        h *= 1000003;
        h ^= (this.exposureTime == null) ? 0 : this.exposureTime.hashCode();
        h *= 1000003;
        // Integer.hashCode is the int value itself, so a flash value of 1 XORs in 1.
        h ^= (this.flash == null) ? 0 : this.flash.hashCode();
        h *= 1000003;
        h ^= (this.focalLength == null) ? 0 : this.focalLength.hashCode();
        h *= 1000003;
        h ^= (this.gpsLatitude == null) ? 0 : this.gpsLatitude.hashCode();
        h *= 1000003;
        h ^= (this.gpsLongitude == null) ? 0 : this.gpsLongitude.hashCode();
        h *= 1000003;
        h ^= (this.imageLength == null) ? 0 : this.imageLength.hashCode();
        h *= 1000003;
        h ^= (this.imageWidth == null) ? 0 : this.imageWidth.hashCode();
        h *= 1000003;
        h ^= (this.isoSpeedRatings == null) ? 0 : this.isoSpeedRatings.hashCode();
        h *= 1000003;
        h ^= (this.lensMake == null) ? 0 : this.lensMake.hashCode();
        h *= 1000003;
        h ^= (this.lensModel == null) ? 0 : this.lensModel.hashCode();
        h *= 1000003;
        h ^= (this.orientation == null) ? 0 : this.orientation.hashCode();
        h *= 1000003;
        h ^= (this.subSecTimeDigitized == null) ? 0 : this.subSecTimeDigitized.hashCode();
        h *= 1000003;
        h ^= (this.subSecTimeOriginal == null) ? 0 : this.subSecTimeOriginal.hashCode();
        h *= 1000003;
        h ^= (this.whiteBalance == null) ? 0 : this.whiteBalance.hashCode();
        return h;
    }

    private AutoParcel_ExifData(Parcel in) {
        // Each cast must match the type written at the same position; reading an Integer where a
        // String was written throws ClassCastException, while swapping two String or two Integer
        // positions would silently exchange their values.
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL));
    }

    /**
     * Zero: the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor, aperture first and
        // whiteBalance last. writeValue accepts null, and readValue returns it as null.
        dest.writeValue(this.aperture);
        dest.writeValue(this.datetimeDigitized);
        dest.writeValue(this.datetimeOriginal);
        dest.writeValue(this.exposureTime);
        dest.writeValue(this.flash);
        dest.writeValue(this.focalLength);
        dest.writeValue(this.gpsLatitude);
        dest.writeValue(this.gpsLongitude);
        dest.writeValue(this.imageLength);
        dest.writeValue(this.imageWidth);
        dest.writeValue(this.isoSpeedRatings);
        dest.writeValue(this.lensMake);
        dest.writeValue(this.lensModel);
        dest.writeValue(this.orientation);
        dest.writeValue(this.subSecTimeDigitized);
        dest.writeValue(this.subSecTimeOriginal);
        dest.writeValue(this.whiteBalance);
    }

}

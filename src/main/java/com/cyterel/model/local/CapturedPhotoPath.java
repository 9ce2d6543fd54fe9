package com.cyterel.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * A path of a photo file the app took and keeps; JSON is the path string.
 */
public final class CapturedPhotoPath implements Parcelable {

    private final String value;

    private CapturedPhotoPath(String value) {
        this.value = value;
    }

    @JsonCreator
    public static CapturedPhotoPath create(String string) {
        return new CapturedPhotoPath(string);
    }

    @JsonValue
    public String photoFilePath() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CapturedPhotoPath && value.equals(((CapturedPhotoPath) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    public static final Parcelable.Creator<CapturedPhotoPath> CREATOR = new Parcelable.Creator<CapturedPhotoPath>() {
        @Override
        public CapturedPhotoPath createFromParcel(Parcel in) {
            return new CapturedPhotoPath(in.readString());
        }

        @Override
        public CapturedPhotoPath[] newArray(int size) {
            return new CapturedPhotoPath[size];
        }
    };
}

/*
 * Wraps a photo's file path as a value that Jackson reads from a plain JSON string through create
 * and that crosses a parcel as that string.
 */
package com.cyterel.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyterel.model.util.WrappedString;
import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * A path of a photo file the app took and keeps; JSON is the path string.
 */
public final class CapturedPhotoPath extends WrappedString implements Parcelable {

    private CapturedPhotoPath(String value) {
        super(value);
    }

    @JsonCreator
    public static CapturedPhotoPath create(String string) {
        // No check happens here, so a null path is passed on to WrappedString.
        return new CapturedPhotoPath(string);
    }

    public String photoFilePath() {
        return toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same text photoFilePath returns, which CREATOR passes back to the constructor
        // when reading.
        dest.writeString(toString());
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

/*
 * Observation id holding a UUID's string form, parcelled as that single string.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.cyterel.model.util.WrappedString;

import java.util.UUID;

public class ObservationUuid extends WrappedString implements Parcelable {
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ObservationUuid> CREATOR
            = new Parcelable.Creator<ObservationUuid>() {
        public ObservationUuid createFromParcel(Parcel in) {
            // Goes through the package constructor, so the string is not parsed again on read.
            return new ObservationUuid(in.readString());
        }

        public ObservationUuid[] newArray(int size) {
            return new ObservationUuid[size];
        }
    };

    public ObservationUuid(UUID uuid) {
        super(uuid.toString());
    }

    /**
     * Takes the string as is, without the UUID parsing that create performs.
     */
    ObservationUuid(String string) {
        super(string);
    }

    public static ObservationUuid create(String string) {
        // UUID.fromString throws IllegalArgumentException on malformed input, and the stored text
        // is the canonical lower-case form of the UUID.
        return new ObservationUuid(UUID.fromString(string));
    }

    public static @JsonIgnore ObservationUuid createRandom() {
        // UUID.randomUUID yields a random version-4 id.
        return new ObservationUuid(UUID.randomUUID());
    }
}

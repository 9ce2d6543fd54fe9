/*
 * Record of a place with its visit count over a trailing duration, a text description of that
 * duration, the last visit time and a named location, bound from JSON fields. Its Parcelable
 * support is written by hand, so the write order in writeToParcel and the read order in CREATOR
 * must stay in step.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MyPlace implements Parcelable {

    /**
     * Leaves every field null or zero; only the parcel path uses the full constructor.
     */
    MyPlace() {
        id = null;
        countOverDuration = 0;
        duration = 0;
        durationDescription = null;
        lastVisitTime = null;
        namedLocation = null;
    }

    private MyPlace(MyPlaceId id, int countOverDuration, long duration, String durationDescription, Long lastVisitTime, NamedLocation namedLocation) {
        this.id = id;
        this.countOverDuration = countOverDuration;
        this.duration = duration;
        this.durationDescription = durationDescription;
        this.lastVisitTime = lastVisitTime;
        this.namedLocation = namedLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // id.toString() needs a non-null id, so only instances with an id can be parcelled.
        parcel.writeString(id.toString());
        parcel.writeInt(countOverDuration);
        parcel.writeLong(duration);
        parcel.writeString(durationDescription);
        // writeValue tags the boxed Long so that a null last-visit time survives the round trip,
        // which writeLong could not do.
        parcel.writeValue(lastVisitTime);
        parcel.writeParcelable(namedLocation, flags);
    }

    public static final Parcelable.Creator<MyPlace> CREATOR
            = new Parcelable.Creator<MyPlace>() {
        public MyPlace createFromParcel(Parcel in) {
            // The arguments are read in exactly the order they were written, and the id is rebuilt
            // from its string form.
            return new MyPlace(
                    new MyPlaceId(in.readString()),
                    in.readInt(),
                    in.readLong(),
                    in.readString(),
                    (Long) in.readValue(Long.class.getClassLoader()),
                    in.readParcelable(NamedLocation.class.getClassLoader())
            );
        }

        public MyPlace[] newArray(int size) {
            return new MyPlace[size];
        }

    };

    @JsonProperty("uid")
    public final MyPlaceId id;

    @JsonProperty("count_in_trailing_duration")
    public final int countOverDuration;

    @JsonProperty("duration")
    public final long duration;

    @JsonProperty("duration_description")
    public final String durationDescription;

    @JsonProperty("last_visit")
    public final Long lastVisitTime;

    @JsonProperty("named_location")
    public final NamedLocation namedLocation;
}

/*
 * Pairs one place with its observation list and lets Android pass the pair in a Parcel.
 * writeToParcel and createFromParcel must keep the same field order: the place first, then the
 * list.
 */
package com.cyterel.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyterel.model.AbbreviatedObservation;
import com.cyterel.model.MyPlace;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the worker's places with the observations made there.
 */
public class PlaceObservations implements Parcelable {

    /**
     * The loader given to readParcelable and readList so they can find MyPlace and the observation
     * element classes.
     */
    private static final ClassLoader CL = PlaceObservations.class.getClassLoader();

    public final MyPlace place;
    public final List<AbbreviatedObservation> observations;

    public PlaceObservations(MyPlace place, List<AbbreviatedObservation> observations) {
        this.place = place;
        // A null list becomes empty, so observations is never null, including after unparceling.
        this.observations = observations == null ? new ArrayList<AbbreviatedObservation>() : observations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(place, flags);
        dest.writeList(observations);
    }

    public static final Parcelable.Creator<PlaceObservations> CREATOR = new Parcelable.Creator<PlaceObservations>() {
        @Override
        public PlaceObservations createFromParcel(Parcel in) {
            // A place written as null reads back as null, so place can be null here just as the
            // constructor allows.
            MyPlace place = in.readParcelable(CL);
            List<AbbreviatedObservation> observations = new ArrayList<>();
            in.readList(observations, CL);
            return new PlaceObservations(place, observations);
        }

        @Override
        public PlaceObservations[] newArray(int size) {
            return new PlaceObservations[size];
        }
    };
}

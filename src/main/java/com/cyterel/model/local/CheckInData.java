/*
 * Packs the outcome of one check-in attempt, meaning the location measured, the result code, the
 * allowed and measured distance and the place, into a parcelable value sent in a broadcast.
 */
package com.cyterel.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.Place;

/**
 * What a check-in attempt found, handed in a broadcast to the screen that offers a forced
 * check-in.
 */
public final class CheckInData implements Parcelable {

    /**
     * The same outcomes as the data layer's check-in result, by name.
     */
    public enum ResultCode {
        SUCCESS,
        FAILURE_FORCE_CHECKIN,
        FAILURE_TOO_FAR_AWAY,
        OUTSIDE_POLYGON
    }

    /**
     * Class loader for readValue, so the Place and LocationMeasurement written by writeValue can
     * be rebuilt.
     */
    private static final ClassLoader CL = CheckInData.class.getClassLoader();

    private final LocationMeasurement location;
    private final ResultCode resultCode;
    private final int maxDistance;
    private final float distance;
    private final Place place;

    private CheckInData(LocationMeasurement location, ResultCode resultCode, int maxDistance, float distance, Place place) {
        this.location = location;
        this.resultCode = resultCode;
        this.maxDistance = maxDistance;
        this.distance = distance;
        this.place = place;
    }

    public static CheckInData create(LocationMeasurement location, ResultCode resultCode, int maxDistance,
                                     float distance, Place place) {
        return new CheckInData(location, resultCode, maxDistance, distance, place);
    }

    public LocationMeasurement location() {
        return location;
    }

    public int maxDistance() {
        return maxDistance;
    }

    public Place place() {
        return place;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(location);
        // The result code travels by name and is rebuilt with valueOf, so resultCode must not be
        // null here, and a name unknown to ResultCode makes reading throw.
        dest.writeString(resultCode.name());
        dest.writeInt(maxDistance);
        dest.writeFloat(distance);
        dest.writeValue(place);
    }

    public static final Parcelable.Creator<CheckInData> CREATOR = new Parcelable.Creator<CheckInData>() {
        @Override
        public CheckInData createFromParcel(Parcel in) {
            // Reads in exactly the write order: location, code name, max distance, distance,
            // place; reordering either side breaks the round trip.
            return new CheckInData((LocationMeasurement) in.readValue(CL), ResultCode.valueOf(in.readString()),
                    in.readInt(), in.readFloat(), (Place) in.readValue(CL));
        }

        @Override
        public CheckInData[] newArray(int size) {
            return new CheckInData[size];
        }
    };
}

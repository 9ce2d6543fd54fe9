/*
 * Wraps one non-null string as a PolygonTaskId value. equals and hashCode use only that string.
 * The Parcel round trip writes the string once and reads it back through the private constructor,
 * whose null check also rejects a null read from the parcel.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_PolygonTaskId extends PolygonTaskId {

    private final String string;

    AutoParcel_PolygonTaskId(
            String string) {
        if (string == null) {
            throw new NullPointerException("Null string");
        }
        this.string = string;
    }

    @Override
    public String string() {
        return string;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any PolygonTaskId is compared through its string() accessor, so equality rests on that
        // accessor alone.
        if (o instanceof PolygonTaskId) {
            PolygonTaskId that = (PolygonTaskId) o;
            return (this.string.equals(that.string()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // With string "a" (hashCode 97), the result is 1000003 ^ 97 = 999970.
        h *= 1000003;
        h ^= this.string.hashCode();
        return h;
    }

    private AutoParcel_PolygonTaskId(Parcel in) {
        this(
                (String) in.readValue(CL)
        );
    }

    public static final Parcelable.Creator<AutoParcel_PolygonTaskId> CREATOR = new Parcelable.Creator<AutoParcel_PolygonTaskId>() {
        @Override
        public AutoParcel_PolygonTaskId createFromParcel(Parcel in) {
            return new AutoParcel_PolygonTaskId(in);
        }

        @Override
        public AutoParcel_PolygonTaskId[] newArray(int size) {
            return new AutoParcel_PolygonTaskId[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_PolygonTaskId.class.getClassLoader();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A single value is the whole parcel layout the private constructor reads.
        dest.writeValue(this.string);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

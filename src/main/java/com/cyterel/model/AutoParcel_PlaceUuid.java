/*
 * Wraps one non-null string as a PlaceUuid value that can be passed through an Android Parcel. The
 * constructor rejects null, and equals and hashCode depend only on that string. writeToParcel
 * writes the single value, and CREATOR reads it back through the private Parcel constructor.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_PlaceUuid extends PlaceUuid {

    private final String string;

    AutoParcel_PlaceUuid(
            String string) {
        // Null is refused here, so equals and hashCode can dereference the field without checks. A
        // parcel that yields null also fails at this point.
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
        if (o instanceof PlaceUuid) {
            PlaceUuid that = (PlaceUuid) o;
            return (this.string.equals(that.string()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With string "a" (hashCode 97), h becomes 1000003 and then 1000003 ^ 97 = 999970.
        int h = 1;
        h *= 1000003;
        h ^= this.string.hashCode();
        return h;
    }

    private AutoParcel_PlaceUuid(Parcel in) {
        this(
                (String) in.readValue(CL)
        );
    }

    public static final Parcelable.Creator<AutoParcel_PlaceUuid> CREATOR = new Parcelable.Creator<AutoParcel_PlaceUuid>() {
        @Override
        public AutoParcel_PlaceUuid createFromParcel(Parcel in) {
            return new AutoParcel_PlaceUuid(in);
        }

        @Override
        public AutoParcel_PlaceUuid[] newArray(int size) {
            return new AutoParcel_PlaceUuid[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_PlaceUuid.class.getClassLoader();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.string);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only a string and no file descriptors.
        return 0;
    }

}

/*
 * Wraps one non-null string as a PolygonUuid, the identifier type held by Polygon and PolygonTask.
 * equals compares the strings of any two PolygonUuid objects, and hashCode mixes the string's hash
 * after the 1000003 multiplier. A parcel carries just that string, which is read back through the
 * checking constructor.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_PolygonUuid extends PolygonUuid {

    private final String string;

    AutoParcel_PolygonUuid(
            String string) {
        // Refusing null keeps equals and hashCode, which dereference the field directly, from
        // failing later.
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
        if (o instanceof PolygonUuid) {
            PolygonUuid that = (PolygonUuid) o;
            return (this.string.equals(that.string()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With string "a" (hashCode 97), the result is 1000003 ^ 97 = 999970.
        int h = 1;
        h *= 1000003;
        h ^= this.string.hashCode();
        return h;
    }

    private AutoParcel_PolygonUuid(Parcel in) {
        this(
                (String) in.readValue(CL)
        );
    }

    public static final Parcelable.Creator<AutoParcel_PolygonUuid> CREATOR = new Parcelable.Creator<AutoParcel_PolygonUuid>() {
        @Override
        public AutoParcel_PolygonUuid createFromParcel(Parcel in) {
            return new AutoParcel_PolygonUuid(in);
        }

        @Override
        public AutoParcel_PolygonUuid[] newArray(int size) {
            return new AutoParcel_PolygonUuid[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_PolygonUuid.class.getClassLoader();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reader expects exactly one value, so adding a field means changing both sides.
        dest.writeValue(this.string);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

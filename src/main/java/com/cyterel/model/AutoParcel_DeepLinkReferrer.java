/*
 * Wraps a single required string as an immutable, parcelable value that compares equal to any
 * DeepLinkReferrer holding the same string.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_DeepLinkReferrer extends DeepLinkReferrer {

    public static final Parcelable.Creator<AutoParcel_DeepLinkReferrer> CREATOR =
            new Parcelable.Creator<AutoParcel_DeepLinkReferrer>() {
                @Override
                public AutoParcel_DeepLinkReferrer createFromParcel(Parcel in) {
                    return new AutoParcel_DeepLinkReferrer(in);
                }

                @Override
                public AutoParcel_DeepLinkReferrer[] newArray(int size) {
                    return new AutoParcel_DeepLinkReferrer[size];
                }
            };
    private static final ClassLoader CL = AutoParcel_DeepLinkReferrer.class.getClassLoader();
    private final String string;

    AutoParcel_DeepLinkReferrer(
            String string) {
        // Rejecting null here also covers the parcel path, since the Parcel constructor delegates
        // to this one.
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
        if (o instanceof DeepLinkReferrer) {
            DeepLinkReferrer that = (DeepLinkReferrer) o;
            return (this.string.equals(that.string()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With one field the hash is 1000003 ^ string.hashCode(); for "a" (hash 97) that is
        // 999970.
        int h = 1;
        h *= 1000003;
        h ^= this.string.hashCode();
        return h;
    }

    private AutoParcel_DeepLinkReferrer(Parcel in) {
        this(
                (String) in.readValue(CL));
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the string; the Parcel constructor reads exactly one value back, so adding a
     * field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.string);
    }

}

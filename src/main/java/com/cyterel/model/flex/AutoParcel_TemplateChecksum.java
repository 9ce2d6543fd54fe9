/*
 * Wraps one non-null checksum string as a value object that compares by exact string, hashes from
 * it, and travels through an Android Parcel as a single value.
 */
package com.cyterel.model.flex;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_TemplateChecksum extends TemplateChecksum {

    private final String string;

    /**
     * Null throws NullPointerException, so every instance carries a usable string.
     */
    AutoParcel_TemplateChecksum(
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

    /**
     * Two checksums are equal only when their strings match exactly, character for character; any
     * TemplateChecksum subclass qualifies.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TemplateChecksum) {
            TemplateChecksum that = (TemplateChecksum) o;
            return (this.string.equals(that.string()));
        }
        return false;
    }

    /**
     * Single-field fold: 1000003 XOR the string's hash, e.g. "a" (hash 97) gives 999970.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.string.hashCode();
        return h;
    }

    /**
     * CREATOR is what Android calls to unparcel a checksum; newArray only allocates.
     */
    public static final Parcelable.Creator<AutoParcel_TemplateChecksum> CREATOR = new Parcelable.Creator<AutoParcel_TemplateChecksum>() {
        @Override
        public AutoParcel_TemplateChecksum createFromParcel(Parcel in) {
            return new AutoParcel_TemplateChecksum(in);
        }

        @Override
        public AutoParcel_TemplateChecksum[] newArray(int size) {
            return new AutoParcel_TemplateChecksum[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_TemplateChecksum.class.getClassLoader();

    /**
     * Reads the single String in the order writeToParcel wrote it and reuses the constructor's
     * null check.
     */
    private AutoParcel_TemplateChecksum(Parcel in) {
        this(
                (String) in.<String>readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.string);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

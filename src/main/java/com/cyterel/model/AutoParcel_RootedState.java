/*
 * Holds four boolean flags, reported under the JSON names is_phone_rooted, can_execute_su,
 * superuser_apk and test_key_build, as an immutable value. The flags are stored exactly as passed,
 * with no consistency check among them. equals requires all four to match. The Parcel path writes
 * them as boxed Booleans in declaration order and reads them back in that same order.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_RootedState extends RootedState {

    private final boolean isRooted;
    private final boolean canExecuteSU;
    private final boolean hasSuperuserApk;
    private final boolean isTestKeyBuild;

    AutoParcel_RootedState(
            boolean isRooted,
            boolean canExecuteSU,
            boolean hasSuperuserApk,
            boolean isTestKeyBuild) {
        this.isRooted = isRooted;
        this.canExecuteSU = canExecuteSU;
        this.hasSuperuserApk = hasSuperuserApk;
        this.isTestKeyBuild = isTestKeyBuild;
    }

    @JsonProperty("is_phone_rooted")
    @Override
    public boolean isRooted() {
        return isRooted;
    }

    @JsonProperty("can_execute_su")
    @Override
    public boolean canExecuteSU() {
        return canExecuteSU;
    }

    @JsonProperty("superuser_apk")
    @Override
    public boolean hasSuperuserApk() {
        return hasSuperuserApk;
    }

    @JsonProperty("test_key_build")
    @Override
    public boolean isTestKeyBuild() {
        return isTestKeyBuild;
    }

    @Override
    public String toString() {
        return "RootedState{"
                + "isRooted=" + isRooted
                + ", "
                + "canExecuteSU=" + canExecuteSU
                + ", "
                + "hasSuperuserApk=" + hasSuperuserApk
                + ", "
                + "isTestKeyBuild=" + isTestKeyBuild
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RootedState) {
            RootedState that = (RootedState) o;
            // Compares through accessors, so any RootedState with the same four flags is equal.
            return (this.isRooted == that.isRooted())
                    && (this.canExecuteSU == that.canExecuteSU())
                    && (this.hasSuperuserApk == that.hasSuperuserApk())
                    && (this.isTestKeyBuild == that.isTestKeyBuild());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false. Each flag
        // therefore mixes in a fixed nonzero value rather than 0 or 1.
        h ^= this.isRooted ? 1231 : 1237;
        h *= 1000003;
        h ^= this.canExecuteSU ? 1231 : 1237;
        h *= 1000003;
        h ^= this.hasSuperuserApk ? 1231 : 1237;
        h *= 1000003;
        h ^= this.isTestKeyBuild ? 1231 : 1237;
        return h;
    }

    private AutoParcel_RootedState(Parcel in) {
        // Each Boolean is unboxed into the constructor in write order, so swapping two reads would
        // swap flags without any error.
        this(
                (Boolean) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Boolean) in.readValue(CL)
        );
    }

    public static final Parcelable.Creator<AutoParcel_RootedState> CREATOR = new Parcelable.Creator<AutoParcel_RootedState>() {
        @Override
        public AutoParcel_RootedState createFromParcel(Parcel in) {
            return new AutoParcel_RootedState(in);
        }

        @Override
        public AutoParcel_RootedState[] newArray(int size) {
            return new AutoParcel_RootedState[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_RootedState.class.getClassLoader();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout the private constructor reads.
        dest.writeValue(this.isRooted);
        dest.writeValue(this.canExecuteSU);
        dest.writeValue(this.hasSuperuserApk);
        dest.writeValue(this.isTestKeyBuild);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

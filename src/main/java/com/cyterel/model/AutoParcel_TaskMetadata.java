/*
 * Holds per-task scoring values: a float relevance, integer points and bonus points, and a boolean
 * UI flag, under the Jackson keys relevance, points, bonus_points and ui_flag. All four are
 * primitives, so none can be null in an instance, and equality and hashing use exact values. For
 * Android Parcels each primitive is boxed by writeValue and unboxed on the way back, in field
 * order.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_TaskMetadata extends TaskMetadata {

    private final float relevance;
    private final int points;
    private final int bonusPoints;
    private final boolean uiFlag;

    AutoParcel_TaskMetadata(
            float relevance,
            int points,
            int bonusPoints,
            boolean uiFlag) {
        this.relevance = relevance;
        this.points = points;
        this.bonusPoints = bonusPoints;
        this.uiFlag = uiFlag;
    }

    @JsonProperty("relevance")
    @Override
    public float relevance() {
        return relevance;
    }

    @JsonProperty("points")
    @Override
    public int points() {
        return points;
    }

    @JsonProperty("bonus_points")
    @Override
    public int bonusPoints() {
        return bonusPoints;
    }

    @JsonProperty("ui_flag")
    @Override
    public boolean uiFlag() {
        return uiFlag;
    }

    @Override
    public String toString() {
        return "TaskMetadata{"
            + "relevance=" + relevance
             + ", " + "points=" + points
             + ", " + "bonusPoints=" + bonusPoints
             + ", " + "uiFlag=" + uiFlag
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TaskMetadata) {
            TaskMetadata that = (TaskMetadata) o;
            // Relevance is compared by its raw bits through Float.floatToIntBits rather than with
            // ==. As a result NaN equals NaN while 0.0f and -0.0f differ, matching what hashCode
            // feeds in.
            return Float.floatToIntBits(this.relevance) == Float.floatToIntBits(that.relevance())
                && this.points == that.points()
                && this.bonusPoints == that.bonusPoints()
                && this.uiFlag == that.uiFlag();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The float enters the hash as its bit pattern; for example, 1.0f contributes 0x3F800000.
        h ^= Float.floatToIntBits(this.relevance);
        h *= 1000003;
        h ^= this.points;
        h *= 1000003;
        h ^= this.bonusPoints;
        h *= 1000003;
        // The flag contributes 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        h ^= this.uiFlag ? 1231 : 1237;
        return h;
    }

    private static final ClassLoader CL = AutoParcel_TaskMetadata.class.getClassLoader();
    public static final Parcelable.Creator<AutoParcel_TaskMetadata> CREATOR
            = new Parcelable.Creator<AutoParcel_TaskMetadata>() {
        @Override
        public AutoParcel_TaskMetadata createFromParcel(Parcel in) {
            return new AutoParcel_TaskMetadata(in);
        }

        @Override
        public AutoParcel_TaskMetadata[] newArray(int size) {
            return new AutoParcel_TaskMetadata[size];
        }
    };

    /**
     * Each value is cast to its box type and unboxed in write order. If the Parcel holds a null or
     * a value of another type at that position, the cast or the unboxing throws instead of
     * yielding a default.
     */
    private AutoParcel_TaskMetadata(Parcel in) {
        this(
            ((java.lang.Float) in.readValue(CL)).floatValue(),
            ((java.lang.Integer) in.readValue(CL)).intValue(),
            ((java.lang.Integer) in.readValue(CL)).intValue(),
            ((java.lang.Boolean) in.readValue(CL)).booleanValue()
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue autoboxes each primitive to Float, Integer or Boolean, which is what the
        // reading casts expect. Changing a field's type means changing both sides.
        dest.writeValue(this.relevance);
        dest.writeValue(this.points);
        dest.writeValue(this.bonusPoints);
        dest.writeValue(this.uiFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

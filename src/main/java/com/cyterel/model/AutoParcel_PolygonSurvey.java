/*
 * Records one survey of a polygon: an ObservationUuid, a long start time, the Polygon, its
 * PolygonTask and an int child count. The constructor refuses a null uuid, polygon or polygonTask,
 * so equals and hashCode call through them directly. Nested objects are compared and hashed with
 * their own equals and hashCode. Jackson sees the accessors under snake_case names, and
 * writeToParcel and the Parcel constructor must agree on the five-field order.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_PolygonSurvey extends PolygonSurvey {

    private final ObservationUuid uuid;
    private final long startedAt;
    private final Polygon polygon;
    private final PolygonTask polygonTask;
    private final int childCount;

    AutoParcel_PolygonSurvey(
            ObservationUuid uuid,
            long startedAt,
            Polygon polygon,
            PolygonTask polygonTask,
            int childCount) {
        if (uuid == null) {
            throw new NullPointerException("Null uuid");
        }
        this.uuid = uuid;
        // startedAt and childCount are primitives stored as given, so any value, including zero or
        // negative, is kept.
        this.startedAt = startedAt;
        if (polygon == null) {
            throw new NullPointerException("Null polygon");
        }
        this.polygon = polygon;
        if (polygonTask == null) {
            throw new NullPointerException("Null polygonTask");
        }
        this.polygonTask = polygonTask;
        this.childCount = childCount;
    }

    @JsonProperty("uuid")
    @Override
    public ObservationUuid uuid() {
        return uuid;
    }

    /**
     * The JSON name "started" differs from the accessor name startedAt.
     */
    @JsonProperty("started")
    @Override
    public long startedAt() {
        return startedAt;
    }

    @JsonProperty("polygon")
    @Override
    public Polygon polygon() {
        return polygon;
    }

    @JsonProperty("polygon_task")
    @Override
    public PolygonTask polygonTask() {
        return polygonTask;
    }

    @JsonProperty("child_count")
    @Override
    public int childCount() {
        return childCount;
    }

    @Override
    public String toString() {
        return "PolygonSurvey{"
                + "uuid=" + uuid
                + ", "
                + "startedAt=" + startedAt
                + ", "
                + "polygon=" + polygon
                + ", "
                + "polygonTask=" + polygonTask
                + ", "
                + "childCount=" + childCount
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PolygonSurvey) {
            PolygonSurvey that = (PolygonSurvey) o;
            // Nested equality is delegated, so two surveys match only if their polygons and tasks
            // also compare equal field by field.
            return (this.uuid.equals(that.uuid()))
                    && (this.startedAt == that.startedAt())
                    && (this.polygon.equals(that.polygon()))
                    && (this.polygonTask.equals(that.polygonTask()))
                    && (this.childCount == that.childCount());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.uuid.hashCode();
        h *= 1000003;
        // Folds the 64-bit time into the int hash. For startedAt = 4294967301 (2^32 + 5), the high
        // half is 1 and the low half is 5, so 1 ^ 5 = 4 is mixed in. The compound assignment drops
        // the upper 32 bits.
        h ^= (this.startedAt >>> 32) ^ this.startedAt;
        h *= 1000003;
        h ^= this.polygon.hashCode();
        h *= 1000003;
        h ^= this.polygonTask.hashCode();
        h *= 1000003;
        h ^= this.childCount;
        return h;
    }

    private AutoParcel_PolygonSurvey(Parcel in) {
        // The Long and Integer are unboxed into the primitive parameters, and the nested objects
        // are loaded through CL.
        this(
                (ObservationUuid) in.readValue(CL),
                (Long) in.readValue(CL),
                (Polygon) in.readValue(CL),
                (PolygonTask) in.readValue(CL),
                (Integer) in.readValue(CL)
        );
    }

    public static final Parcelable.Creator<AutoParcel_PolygonSurvey> CREATOR = new Parcelable.Creator<AutoParcel_PolygonSurvey>() {
        @Override
        public AutoParcel_PolygonSurvey createFromParcel(Parcel in) {
            return new AutoParcel_PolygonSurvey(in);
        }

        @Override
        public AutoParcel_PolygonSurvey[] newArray(int size) {
            return new AutoParcel_PolygonSurvey[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_PolygonSurvey.class.getClassLoader();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.uuid);
        // startedAt and childCount are boxed here and come back as Long and Integer in the reader.
        dest.writeValue(this.startedAt);
        dest.writeValue(this.polygon);
        dest.writeValue(this.polygonTask);
        dest.writeValue(this.childCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

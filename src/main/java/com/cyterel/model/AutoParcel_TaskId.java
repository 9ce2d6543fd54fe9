/*
 * Identifies a task by a required work item id plus an optional place uuid and an optional polygon
 * uuid, mapped to the Jackson keys entity_uuid, place_uuid and polygon_uuid. Instances are
 * immutable and compare by value. They cross Android Parcels by writing the three ids in field
 * order and rebuilding through the checking constructor. A TaskId carrying only a work item id is
 * valid; the two uuids then stay null.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_TaskId extends TaskId {

    private final ItemUid workItemId;
    private final PlaceUuid placeUuid;
    private final PolygonUuid polygonUuid;

    AutoParcel_TaskId(
            ItemUid workItemId,
            PlaceUuid placeUuid,
            PolygonUuid polygonUuid) {
        // Only workItemId is required. Either uuid may be null, and equals, hashCode and the
        // Parcel round trip all accept that.
        if (workItemId == null) {
            throw new NullPointerException("Null workItemId");
        }
        this.workItemId = workItemId;
        this.placeUuid = placeUuid;
        this.polygonUuid = polygonUuid;
    }

    @JsonProperty("entity_uuid")
    @Override
    public ItemUid workItemId() {
        return workItemId;
    }

    @JsonProperty("place_uuid")
    @Override
    public PlaceUuid placeUuid() {
        return placeUuid;
    }

    @JsonProperty("polygon_uuid")
    @Override
    public PolygonUuid polygonUuid() {
        return polygonUuid;
    }

    @Override
    public String toString() {
        return "TaskId{"
            + "workItemId=" + workItemId
             + ", " + "placeUuid=" + placeUuid
             + ", " + "polygonUuid=" + polygonUuid
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TaskId) {
            TaskId that = (TaskId) o;
            // workItemId is compared directly because it is never null; the uuids use null-safe
            // comparison. So a TaskId with work item w and no uuids equals another with w and no
            // uuids, but not one with the same w whose placeUuid is set.
            return this.workItemId.equals(that.workItemId())
                && (this.placeUuid == null ? that.placeUuid() == null : this.placeUuid.equals(that.placeUuid()))
                && (this.polygonUuid == null ? that.polygonUuid() == null : this.polygonUuid.equals(that.polygonUuid()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.workItemId.hashCode();
        h *= 1000003;
        // A null uuid adds 0, matching equals, where two null uuids compare equal.
        h ^= (this.placeUuid == null) ? 0 : this.placeUuid.hashCode();
        h *= 1000003;
        h ^= (this.polygonUuid == null) ? 0 : this.polygonUuid.hashCode();
        return h;
    }

    private static final ClassLoader CL = AutoParcel_TaskId.class.getClassLoader();
    public static final Parcelable.Creator<AutoParcel_TaskId> CREATOR
            = new Parcelable.Creator<AutoParcel_TaskId>() {
        @Override
        public AutoParcel_TaskId createFromParcel(Parcel in) {
            return new AutoParcel_TaskId(in);
        }

        @Override
        public AutoParcel_TaskId[] newArray(int size) {
            return new AutoParcel_TaskId[size];
        }
    };

    /**
     * Reads the three ids in the order writeToParcel writes them. A null first value makes the
     * delegated constructor throw.
     */
    private AutoParcel_TaskId(Parcel in) {
        this(
            (com.cyterel.model.ItemUid) in.readValue(CL),
            (com.cyterel.model.PlaceUuid) in.readValue(CL),
            (com.cyterel.model.PolygonUuid) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.workItemId);
        dest.writeValue(this.placeUuid);
        dest.writeValue(this.polygonUuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

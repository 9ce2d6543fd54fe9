/*
 * Describes a task tied to a polygon. generation and campaignId are optional strings, while the
 * polygon uuid, task id, work item id and list of child task ids are required. Only the two
 * strings may be null, so equals and hashCode guard those two with null checks and call the others
 * directly. Accessors map to snake_case JSON names, with workItemId exposed as "item".
 * writeToParcel writes the six fields in declaration order, nulls included. The private Parcel
 * constructor reads them back in that order into the main constructor, so its null checks also
 * apply to parcelled data.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

final class AutoParcel_PolygonTask extends PolygonTask {

    private final String generation;
    private final String campaignId;
    private final PolygonUuid polygonUuid;
    private final PolygonTaskId polygonTaskId;
    private final ItemUid workItemId;
    private final List<ItemUid> childTaskIds;

    AutoParcel_PolygonTask(
            String generation,
            String campaignId,
            PolygonUuid polygonUuid,
            PolygonTaskId polygonTaskId,
            ItemUid workItemId,
            List<ItemUid> childTaskIds) {
        // generation and campaignId are stored without a null check and may be null.
        this.generation = generation;
        this.campaignId = campaignId;
        if (polygonUuid == null) {
            throw new NullPointerException("Null polygonUuid");
        }
        this.polygonUuid = polygonUuid;
        if (polygonTaskId == null) {
            throw new NullPointerException("Null polygonTaskId");
        }
        this.polygonTaskId = polygonTaskId;
        if (workItemId == null) {
            throw new NullPointerException("Null workItemId");
        }
        this.workItemId = workItemId;
        // An empty list is allowed; it is stored as passed, without a copy.
        if (childTaskIds == null) {
            throw new NullPointerException("Null childTaskIds");
        }
        this.childTaskIds = childTaskIds;
    }

    @JsonProperty("generation")
    @Override
    public String generation() {
        return generation;
    }

    @JsonProperty("campaign_id")
    @Override
    public String campaignId() {
        return campaignId;
    }

    @JsonProperty("polygon_uuid")
    @Override
    public PolygonUuid polygonUuid() {
        return polygonUuid;
    }

    @JsonProperty("polygon_task_id")
    @Override
    public PolygonTaskId polygonTaskId() {
        return polygonTaskId;
    }

    @JsonProperty("item")
    @Override
    public ItemUid workItemId() {
        return workItemId;
    }

    @JsonProperty("child_task_ids")
    @Override
    public List<ItemUid> childTaskIds() {
        return childTaskIds;
    }

    @Override
    public String toString() {
        return "PolygonTask{"
                + "generation=" + generation
                + ", "
                + "campaignId=" + campaignId
                + ", "
                + "polygonUuid=" + polygonUuid
                + ", "
                + "polygonTaskId=" + polygonTaskId
                + ", "
                + "workItemId=" + workItemId
                + ", "
                + "childTaskIds=" + childTaskIds
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PolygonTask) {
            PolygonTask that = (PolygonTask) o;
            // A null field equals only a null field on the other side. Two tasks with null
            // generation match on it, while null against "x" does not.
            return ((this.generation == null) ? (that.generation() == null) : this.generation.equals(that.generation()))
                    && ((this.campaignId == null) ? (that.campaignId() == null) : this.campaignId.equals(that.campaignId()))
                    && (this.polygonUuid.equals(that.polygonUuid()))
                    && (this.polygonTaskId.equals(that.polygonTaskId()))
                    && (this.workItemId.equals(that.workItemId()))
                    && (this.childTaskIds.equals(that.childTaskIds()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null string contributes 0, so null and a string whose hashCode is 0 mix in the same
        // way. equals still tells them apart.
        h ^= (generation == null) ? 0 : this.generation.hashCode();
        h *= 1000003;
        h ^= (campaignId == null) ? 0 : this.campaignId.hashCode();
        h *= 1000003;
        h ^= this.polygonUuid.hashCode();
        h *= 1000003;
        h ^= this.polygonTaskId.hashCode();
        h *= 1000003;
        h ^= this.workItemId.hashCode();
        h *= 1000003;
        // The list hash depends on element order, matching the order-sensitive list equality in
        // equals.
        h ^= this.childTaskIds.hashCode();
        return h;
    }

    private AutoParcel_PolygonTask(Parcel in) {
        // A null written for generation or campaignId reads back as null. A null for any other
        // field makes the constructor throw NullPointerException.
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (PolygonUuid) in.readValue(CL),
                (PolygonTaskId) in.readValue(CL),
                (ItemUid) in.readValue(CL),
                (List<ItemUid>) in.readValue(CL)
        );
    }

    public static final Parcelable.Creator<AutoParcel_PolygonTask> CREATOR = new Parcelable.Creator<AutoParcel_PolygonTask>() {
        @Override
        public AutoParcel_PolygonTask createFromParcel(Parcel in) {
            return new AutoParcel_PolygonTask(in);
        }

        @Override
        public AutoParcel_PolygonTask[] newArray(int size) {
            return new AutoParcel_PolygonTask[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_PolygonTask.class.getClassLoader();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in declaration order, and the Parcel constructor depends on exactly this
        // sequence.
        dest.writeValue(this.generation);
        dest.writeValue(this.campaignId);
        dest.writeValue(this.polygonUuid);
        dest.writeValue(this.polygonTaskId);
        dest.writeValue(this.workItemId);
        dest.writeValue(this.childTaskIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

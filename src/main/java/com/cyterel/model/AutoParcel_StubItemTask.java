/*
 * Immutable description of a task entry. It holds optional generation, checksum and campaign id
 * strings, plus a required work item id, restrictions, metadata and list of child item ids.
 * Jackson sees the work item id under entity_uuid and the child ids under child_items; the other
 * keys are snake-case forms of the field names. The seven values travel through an Android Parcel
 * in declaration order. The Parcel constructor delegates to the checking constructor, so the null
 * rules hold for decoded instances too.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

final class AutoParcel_StubItemTask extends StubItemTask {

    private final String generation;
    private final String checksum;
    private final String campaignId;
    private final ItemUid workItemId;
    private final TaskRestrictions restrictions;
    private final TaskMetadata metadata;
    private final List<ItemUid> childTaskIds;

    /**
     * Nulls in the first three arguments are stored as they are. The last four are checked in
     * order, so when several are null the exception names the first of workItemId, restrictions,
     * metadata and childTaskIds.
     */
    AutoParcel_StubItemTask(
            String generation,
            String checksum,
            String campaignId,
            ItemUid workItemId,
            TaskRestrictions restrictions,
            TaskMetadata metadata,
            List<ItemUid> childTaskIds) {
        this.generation = generation;
        this.checksum = checksum;
        this.campaignId = campaignId;
        if (workItemId == null) {
            throw new NullPointerException("Null workItemId");
        }
        this.workItemId = workItemId;
        if (restrictions == null) {
            throw new NullPointerException("Null restrictions");
        }
        this.restrictions = restrictions;
        if (metadata == null) {
            throw new NullPointerException("Null metadata");
        }
        this.metadata = metadata;
        if (childTaskIds == null) {
            throw new NullPointerException("Null childTaskIds");
        }
        // The list reference is kept as passed, so later changes the caller makes to that list
        // show through childTaskIds() and alter equals and hashCode. An empty list is accepted.
        this.childTaskIds = childTaskIds;
    }

    @JsonProperty("generation")
    @Override
    public String generation() {
        return generation;
    }

    @JsonProperty("checksum")
    @Override
    public String checksum() {
        return checksum;
    }

    @JsonProperty("campaign_id")
    @Override
    public String campaignId() {
        return campaignId;
    }

    @JsonProperty("entity_uuid")
    @Override
    public ItemUid workItemId() {
        return workItemId;
    }

    @JsonProperty("restrictions")
    @Override
    public TaskRestrictions restrictions() {
        return restrictions;
    }

    @JsonProperty("metadata")
    @Override
    public TaskMetadata metadata() {
        return metadata;
    }

    @JsonProperty("child_items")
    @Override
    public List<ItemUid> childTaskIds() {
        return childTaskIds;
    }

    @Override
    public String toString() {
        return "StubItemTask{"
            + "generation=" + generation
             + ", " + "checksum=" + checksum
             + ", " + "campaignId=" + campaignId
             + ", " + "workItemId=" + workItemId
             + ", " + "restrictions=" + restrictions
             + ", " + "metadata=" + metadata
             + ", " + "childTaskIds=" + childTaskIds
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares all seven values through the other object's accessors, null-safe for the three
        // strings and direct for the four required ones. The list comparison follows List.equals,
        // so element order and element equality both matter.
        if (o instanceof StubItemTask) {
            StubItemTask that = (StubItemTask) o;
            return (this.generation == null ? that.generation() == null : this.generation.equals(that.generation()))
                && (this.checksum == null ? that.checksum() == null : this.checksum.equals(that.checksum()))
                && (this.campaignId == null ? that.campaignId() == null : this.campaignId.equals(that.campaignId()))
                && this.workItemId.equals(that.workItemId())
                && this.restrictions.equals(that.restrictions())
                && this.metadata.equals(that.metadata())
                && this.childTaskIds.equals(that.childTaskIds());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the seven values in field order by multiplying by 1000003 and then XOR-ing, with 0
        // for a null string, so it stays consistent with equals. The list adds its List.hashCode,
        // which depends on element order.
        int h = 1;
        h *= 1000003;
        h ^= (this.generation == null) ? 0 : this.generation.hashCode();
        h *= 1000003;
        h ^= (this.checksum == null) ? 0 : this.checksum.hashCode();
        h *= 1000003;
        h ^= (this.campaignId == null) ? 0 : this.campaignId.hashCode();
        h *= 1000003;
        h ^= this.workItemId.hashCode();
        h *= 1000003;
        h ^= this.restrictions.hashCode();
        h *= 1000003;
        h ^= this.metadata.hashCode();
        h *= 1000003;
        h ^= this.childTaskIds.hashCode();
        return h;
    }

    /**
     * Class loader used by readValue to resolve the nested model types, including the ItemUid
     * elements of the child list.
     */
    private static final ClassLoader CL = AutoParcel_StubItemTask.class.getClassLoader();
    public static final Parcelable.Creator<AutoParcel_StubItemTask> CREATOR
            = new Parcelable.Creator<AutoParcel_StubItemTask>() {
        @Override
        public AutoParcel_StubItemTask createFromParcel(Parcel in) {
            return new AutoParcel_StubItemTask(in);
        }

        @Override
        public AutoParcel_StubItemTask[] newArray(int size) {
            return new AutoParcel_StubItemTask[size];
        }
    };

    /**
     * Values come back in the exact order writeToParcel writes them. A null read into any of the
     * last four makes the delegated constructor throw NullPointerException.
     */
    private AutoParcel_StubItemTask(Parcel in) {
        this(
            (java.lang.String) in.readValue(CL),
            (java.lang.String) in.readValue(CL),
            (java.lang.String) in.readValue(CL),
            (com.cyterel.model.ItemUid) in.readValue(CL),
            (com.cyterel.model.TaskRestrictions) in.readValue(CL),
            (com.cyterel.model.TaskMetadata) in.readValue(CL),
            (java.util.List<com.cyterel.model.ItemUid>) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.generation);
        dest.writeValue(this.checksum);
        dest.writeValue(this.campaignId);
        dest.writeValue(this.workItemId);
        dest.writeValue(this.restrictions);
        dest.writeValue(this.metadata);
        dest.writeValue(this.childTaskIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

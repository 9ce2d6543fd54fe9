/*
 * Models a task around one work item as an immutable value of thirteen fields. These are
 * identifying strings, the work item and its id, a template checksum, restrictions, point values,
 * a category id, metadata, and two maps keyed by child item id that hold child work items and
 * their checksums. Jackson maps each accessor to a snake_case key. The Parcel path writes and
 * reads all thirteen values in one matching order. The constructor rejects null for seven fields,
 * and equals and hashCode handle the other six null-safely.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.flex.TemplateChecksum;

import java.util.Map;

final class AutoParcel_ItemTask extends ItemTask {
  private static final ClassLoader CL = AutoParcel_ItemTask.class.getClassLoader();

  private final String itemNk;
  private final String generation;
  private final String checksum;
  private final String campaignId;
  private final ItemUid workItemId;
  private final WorkItem workItem;
  private final TemplateChecksum templateChecksum;
  private final TaskRestrictions restrictions;
  private final PointValues pointValues;
  private final CategoryUid categoryUUID;
  private final TaskMetadata metadata;
  /**
   * Both maps are stored as given rather than copied, so the caller's later edits reach
   * childItems() and childChecksums() and change equals and hashCode.
   */
  private final Map<ItemUid, WorkItem> childItems;
  private final Map<ItemUid, TemplateChecksum> childChecksums;

  AutoParcel_ItemTask(
      String itemNk,
      String generation,
      String checksum,
      String campaignId,
      ItemUid workItemId,
      WorkItem workItem,
      TemplateChecksum templateChecksum,
      TaskRestrictions restrictions,
      PointValues pointValues,
      CategoryUid categoryUUID,
      TaskMetadata metadata,
      Map<ItemUid, WorkItem> childItems,
      Map<ItemUid, TemplateChecksum> childChecksums) {
    // The four identifying strings are optional and stored unchecked. The required fields that
    // follow are checked one at a time, so the first null in parameter order decides which
    // NullPointerException message appears.
    this.itemNk = itemNk;
    this.generation = generation;
    this.checksum = checksum;
    this.campaignId = campaignId;
    if (workItemId == null) {
      throw new NullPointerException("Null workItemId");
    }
    this.workItemId = workItemId;
    if (workItem == null) {
      throw new NullPointerException("Null workItem");
    }
    this.workItem = workItem;
    // templateChecksum and, below, pointValues are the other two optional fields; passing null
    // leaves them null rather than failing.
    this.templateChecksum = templateChecksum;
    if (restrictions == null) {
      throw new NullPointerException("Null restrictions");
    }
    this.restrictions = restrictions;
    this.pointValues = pointValues;
    if (categoryUUID == null) {
      throw new NullPointerException("Null categoryUUID");
    }
    this.categoryUUID = categoryUUID;
    if (metadata == null) {
      throw new NullPointerException("Null metadata");
    }
    this.metadata = metadata;
    // An empty map passes this check; only a null map is refused.
    if (childItems == null) {
      throw new NullPointerException("Null childItems");
    }
    this.childItems = childItems;
    if (childChecksums == null) {
      throw new NullPointerException("Null childChecksums");
    }
    this.childChecksums = childChecksums;
  }

  @JsonProperty("item_nk")
  @Override
  public String itemNk() {
    return itemNk;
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

  /**
   * Uses the same entity_uuid key as the matching accessor in Item, so both types write the work
   * item id under one JSON name.
   */
  @JsonProperty("entity_uuid")
  @Override
  public ItemUid workItemId() {
    return workItemId;
  }

  @JsonProperty("work_item")
  @Override
  public WorkItem workItem() {
    return workItem;
  }

  @JsonProperty("template_checksum")
  @Override
  public TemplateChecksum templateChecksum() {
    return templateChecksum;
  }

  @JsonProperty("restrictions")
  @Override
  public TaskRestrictions restrictions() {
    return restrictions;
  }

  @JsonProperty("point_values")
  @Override
  public PointValues pointValues() {
    return pointValues;
  }

  /**
   * The getter is named categoryUUID but serializes as category_uuid, the same key Item uses.
   */
  @JsonProperty("category_uuid")
  @Override
  public CategoryUid categoryUUID() {
    return categoryUUID;
  }

  @JsonProperty("metadata")
  @Override
  public TaskMetadata metadata() {
    return metadata;
  }

  @JsonProperty("child_items")
  @Override
  public Map<ItemUid, WorkItem> childItems() {
    return childItems;
  }

  @JsonProperty("child_checksums")
  @Override
  public Map<ItemUid, TemplateChecksum> childChecksums() {
    return childChecksums;
  }

  @Override
  public String toString() {
    return "ItemTask{"
        + "itemNk=" + itemNk + ", "
        + "generation=" + generation + ", "
        + "checksum=" + checksum + ", "
        + "campaignId=" + campaignId + ", "
        + "workItemId=" + workItemId + ", "
        + "workItem=" + workItem + ", "
        + "templateChecksum=" + templateChecksum + ", "
        + "restrictions=" + restrictions + ", "
        + "pointValues=" + pointValues + ", "
        + "categoryUUID=" + categoryUUID + ", "
        + "metadata=" + metadata + ", "
        + "childItems=" + childItems + ", "
        + "childChecksums=" + childChecksums
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ItemTask) {
      ItemTask that = (ItemTask) o;
      // Nullable fields use a null-equals-null rule and required ones use plain equals. The map
      // fields compare through Map.equals, which checks entries rather than the map class.
      return ((this.itemNk == null) ? (that.itemNk() == null) : this.itemNk.equals(that.itemNk()))
           && ((this.generation == null) ? (that.generation() == null) : this.generation.equals(that.generation()))
           && ((this.checksum == null) ? (that.checksum() == null) : this.checksum.equals(that.checksum()))
           && ((this.campaignId == null) ? (that.campaignId() == null) : this.campaignId.equals(that.campaignId()))
           && this.workItemId.equals(that.workItemId())
           && this.workItem.equals(that.workItem())
           && ((this.templateChecksum == null) ? (that.templateChecksum() == null) : this.templateChecksum.equals(that.templateChecksum()))
           && this.restrictions.equals(that.restrictions())
           && ((this.pointValues == null) ? (that.pointValues() == null) : this.pointValues.equals(that.pointValues()))
           && this.categoryUUID.equals(that.categoryUUID())
           && this.metadata.equals(that.metadata())
           && this.childItems.equals(that.childItems())
           && this.childChecksums.equals(that.childChecksums());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Runs thirteen rounds of multiply-by-1000003 then XOR. If one field changes, say generation
    // from null to a string, only that round's contribution differs, and the later multiplies then
    // spread the difference.
    int h = 1;
    h *= 1000003;
    h ^= (this.itemNk == null) ? 0 : this.itemNk.hashCode();
    h *= 1000003;
    h ^= (this.generation == null) ? 0 : this.generation.hashCode();
    h *= 1000003;
    h ^= (this.checksum == null) ? 0 : this.checksum.hashCode();
    h *= 1000003;
    h ^= (this.campaignId == null) ? 0 : this.campaignId.hashCode();
    h *= 1000003;
    h ^= this.workItemId.hashCode();
    h *= 1000003;
    h ^= this.workItem.hashCode();
    h *= 1000003;
    h ^= (this.templateChecksum == null) ? 0 : this.templateChecksum.hashCode();
    h *= 1000003;
    h ^= this.restrictions.hashCode();
    h *= 1000003;
    h ^= (this.pointValues == null) ? 0 : this.pointValues.hashCode();
    h *= 1000003;
    h ^= this.categoryUUID.hashCode();
    h *= 1000003;
    h ^= this.metadata.hashCode();
    h *= 1000003;
    // Map.hashCode sums the entry hashes, so two maps with the same entries hash alike whatever
    // their iteration order.
    h ^= this.childItems.hashCode();
    h *= 1000003;
    h ^= this.childChecksums.hashCode();
    return h;
  }

  @SuppressWarnings("all")
  public static final Parcelable.Creator<AutoParcel_ItemTask> CREATOR
      = new Parcelable.Creator<AutoParcel_ItemTask>() {
          @Override
          public AutoParcel_ItemTask createFromParcel(Parcel in) {
            // Android finds this through the public static CREATOR field when readParcelable or
            // readValue rebuilds this type; it hands the parcel to the private constructor.
            return new AutoParcel_ItemTask(in);
          }

          @Override
          public AutoParcel_ItemTask[] newArray(int size) {
            return new AutoParcel_ItemTask[size];
          }
      };

  @SuppressWarnings("all")
  private AutoParcel_ItemTask(Parcel in) {
      // The argument order must mirror writeToParcel exactly. readValue restores each value from
      // its type tag, and the map casts check only for Map, not the key and value types.
      this((java.lang.String) in.readValue(CL),
          (java.lang.String) in.readValue(CL),
          (java.lang.String) in.readValue(CL),
          (java.lang.String) in.readValue(CL),
          (ItemUid) in.readValue(CL),
          (WorkItem) in.readValue(CL),
          (TemplateChecksum) in.readValue(CL),
          (TaskRestrictions) in.readValue(CL),
          (PointValues) in.readValue(CL),
          (CategoryUid) in.readValue(CL),
          (TaskMetadata) in.readValue(CL),
          (java.util.Map<ItemUid, WorkItem>) in.readValue(CL),
          (java.util.Map<ItemUid, TemplateChecksum>) in.readValue(CL));
  }

  @Override
  @SuppressWarnings("all")
  public void writeToParcel(Parcel dest, int flags) {
      // Writes all thirteen fields, nulls included, in declaration order. A new field must be
      // added at the same position here and in the Parcel constructor.
      dest.writeValue(itemNk);
      dest.writeValue(generation);
      dest.writeValue(checksum);
      dest.writeValue(campaignId);
      dest.writeValue(workItemId);
      dest.writeValue(workItem);
      dest.writeValue(templateChecksum);
      dest.writeValue(restrictions);
      dest.writeValue(pointValues);
      dest.writeValue(categoryUUID);
      dest.writeValue(metadata);
      dest.writeValue(childItems);
      dest.writeValue(childChecksums);
  }

  @Override
  @SuppressWarnings("all")
  public int describeContents() {
      // Returns 0 to report that no file descriptors are among the flattened contents.
      return 0;
  }

}

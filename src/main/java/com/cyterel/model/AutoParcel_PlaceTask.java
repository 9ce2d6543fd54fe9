/*
 * Parcelable, JSON-mapped task tied to one place. It carries identifiers, a list of child item
 * ids, a map of stub child tasks keyed by item id, an optional check-in distance, a strict flag
 * and a work summary. The constructor enforces which references may be null, and equals and
 * hashCode cover all nine fields. writeToParcel and the Parcel constructor move the fields in one
 * shared order, so a parceled task reads back intact.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.local.WorkSummary;

import java.util.List;
import java.util.Map;

final class AutoParcel_PlaceTask extends PlaceTask {

  private final String generation;
  private final String campaignId;
  private final PlaceUuid placeUuid;
  private final PlaceTaskId placeTaskId;
  private final List<ItemUid> childTaskIds;
  private final Map<ItemUid, StubItemTask> stubChildTasks;
  private final Integer maxCheckinDistance;
  private final boolean strict;
  private final WorkSummary summary;

  /**
   * generation, campaignId and maxCheckinDistance may be null. placeUuid, placeTaskId,
   * childTaskIds, stubChildTasks and summary must not be; a null one throws a NullPointerException
   * naming the field. The list and map are stored by reference, without copying.
   */
  AutoParcel_PlaceTask(
      String generation,
      String campaignId,
      PlaceUuid placeUuid,
      PlaceTaskId placeTaskId,
      List<ItemUid> childTaskIds,
      Map<ItemUid, StubItemTask> stubChildTasks,
      Integer maxCheckinDistance,
      boolean strict,
      WorkSummary summary) {
    this.generation = generation;
    this.campaignId = campaignId;
    if (placeUuid == null) {
      throw new NullPointerException("Null placeUuid");
    }
    this.placeUuid = placeUuid;
    if (placeTaskId == null) {
      throw new NullPointerException("Null placeTaskId");
    }
    this.placeTaskId = placeTaskId;
    if (childTaskIds == null) {
      throw new NullPointerException("Null childTaskIds");
    }
    this.childTaskIds = childTaskIds;
    if (stubChildTasks == null) {
      throw new NullPointerException("Null stubChildTasks");
    }
    this.stubChildTasks = stubChildTasks;
    this.maxCheckinDistance = maxCheckinDistance;
    this.strict = strict;
    if (summary == null) {
      throw new NullPointerException("Null summary");
    }
    this.summary = summary;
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

  @JsonProperty("place_uuid")
  @Override
  public PlaceUuid placeUuid() {
    return placeUuid;
  }

  @JsonProperty("place_task_id")
  @Override
  public PlaceTaskId placeTaskId() {
    return placeTaskId;
  }

  @JsonProperty("child_task_ids")
  @Override
  public List<ItemUid> childTaskIds() {
    return childTaskIds;
  }

  @JsonProperty("stub_child_tasks")
  @Override
  public Map<ItemUid, StubItemTask> stubChildTasks() {
    return stubChildTasks;
  }

  /**
   * Boxed Integer, so unlike the primitive strict flag it can be null.
   */
  @JsonProperty("max_checkin_distance_m")
  @Override
  public Integer maxCheckinDistance() {
    return maxCheckinDistance;
  }

  @JsonProperty("strict")
  @Override
  public boolean strict() {
    return strict;
  }

  @JsonProperty("summary")
  @Override
  public WorkSummary summary() {
    return summary;
  }

  @Override
  public String toString() {
    return "PlaceTask{"
        + "generation=" + generation
        + ", campaignId=" + campaignId
        + ", placeUuid=" + placeUuid
        + ", placeTaskId=" + placeTaskId
        + ", childTaskIds=" + childTaskIds
        + ", stubChildTasks=" + stubChildTasks
        + ", maxCheckinDistance=" + maxCheckinDistance
        + ", strict=" + strict
        + ", summary=" + summary
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any instance of the abstract parent type through its accessors. Nullable fields
    // match when both sides are null. The lists must hold the same ids in the same order, while
    // the maps need the same keys mapped to equal stubs regardless of order.
    if (o instanceof PlaceTask) {
      PlaceTask that = (PlaceTask) o;
      return (this.generation == null
               ? (that.generation() == null)
               : this.generation.equals(that.generation()))
           && (this.campaignId == null
               ? (that.campaignId() == null)
               : this.campaignId.equals(that.campaignId()))
           && (this.placeUuid.equals(that.placeUuid()))
           && (this.placeTaskId.equals(that.placeTaskId()))
           && (this.childTaskIds.equals(that.childTaskIds()))
           && (this.stubChildTasks.equals(that.stubChildTasks()))
           && (this.maxCheckinDistance == null
               ? (that.maxCheckinDistance() == null)
               : this.maxCheckinDistance.equals(that.maxCheckinDistance()))
           && (this.strict == that.strict())
           && (this.summary.equals(that.summary()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003-then-XOR chain as the other model types: nulls add 0, and strict
    // adds 1231 or 1237. A map's hashCode sums its entry hashes, so the stub map's contribution
    // does not depend on iteration order.
    int h = 1;
    h *= 1000003;
    h ^= this.generation == null ? 0 : this.generation.hashCode();
    h *= 1000003;
    h ^= this.campaignId == null ? 0 : this.campaignId.hashCode();
    h *= 1000003;
    h ^= this.placeUuid.hashCode();
    h *= 1000003;
    h ^= this.placeTaskId.hashCode();
    h *= 1000003;
    h ^= this.childTaskIds.hashCode();
    h *= 1000003;
    h ^= this.stubChildTasks.hashCode();
    h *= 1000003;
    h ^= this.maxCheckinDistance == null ? 0 : this.maxCheckinDistance.hashCode();
    h *= 1000003;
    h ^= this.strict ? 1231 : 1237;
    h *= 1000003;
    h ^= this.summary.hashCode();
    return h;
  }

  /**
   * Android rebuilds parceled tasks through this CREATOR, which delegates to the private Parcel
   * constructor.
   */
  public static final Parcelable.Creator<AutoParcel_PlaceTask> CREATOR
      = new Parcelable.Creator<AutoParcel_PlaceTask>() {
    @Override
    public AutoParcel_PlaceTask createFromParcel(Parcel in) {
      return new AutoParcel_PlaceTask(in);
    }

    @Override
    public AutoParcel_PlaceTask[] newArray(int size) {
      return new AutoParcel_PlaceTask[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_PlaceTask.class.getClassLoader();

  /**
   * Values are read in the exact order writeToParcel writes them; reordering either side alone
   * shifts every later field into the wrong slot and breaks the casts. The raw List and Map casts
   * are unchecked, so element types are whatever readValue restores with CL. strict is unboxed
   * from the Boolean written for it.
   */
  private AutoParcel_PlaceTask(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (PlaceUuid) in.readValue(CL),
        (PlaceTaskId) in.readValue(CL),
        (List) in.readValue(CL),
        (Map) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Boolean) in.readValue(CL),
        (WorkSummary) in.readValue(CL));
  }

  /**
   * writeValue only accepts types that Parcel supports, so the ids, the list and map contents and
   * the summary must all be such types.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeValue(this.generation);
      dest.writeValue(this.campaignId);
      dest.writeValue(this.placeUuid);
      dest.writeValue(this.placeTaskId);
      dest.writeValue(this.childTaskIds);
      dest.writeValue(this.stubChildTasks);
      dest.writeValue(this.maxCheckinDistance);
      dest.writeValue(this.strict);
      dest.writeValue(this.summary);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}

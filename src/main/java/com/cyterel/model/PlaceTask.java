/*
 * Describes the work at one place as read from JSON: the ids of its child item tasks plus a map
 * that collectStubItemTasks fills with the matching stub tasks from the same reply. create swaps a
 * null list, map or summary for an empty one, so the other methods iterate without null checks.
 * getChildTaskIds pairs each child id with the place uuid to form task ids.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.local.WorkSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import auto.parcel.AutoParcel;

/**
 * The work offered at one place: the ids of its child item tasks, and once collected from the
 * same reply, the stub tasks themselves.
 */
@AutoParcel
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class PlaceTask extends Task implements Parcelable {

  @JsonProperty("generation") public abstract String generation();
  @JsonProperty("campaign_id") public abstract String campaignId();
  @JsonProperty("place_uuid") public abstract PlaceUuid placeUuid();
  @JsonProperty("place_task_id") public abstract PlaceTaskId placeTaskId();
  @JsonProperty("child_task_ids") public abstract List<ItemUid> childTaskIds();
  @JsonProperty("stub_child_tasks") public abstract Map<ItemUid, StubItemTask> stubChildTasks();
  @JsonProperty("max_checkin_distance_m") public abstract Integer maxCheckinDistance();
  @JsonProperty("strict") public abstract boolean strict();
  @JsonProperty("summary") public abstract WorkSummary summary();

  @JsonCreator
  public static PlaceTask create(
      @JsonProperty("generation") String generation,
      @JsonProperty("campaign_id") String campaignId,
      @JsonProperty("place_uuid") PlaceUuid placeUuid,
      @JsonProperty("place_task_id") PlaceTaskId placeTaskId,
      @JsonProperty("child_task_ids") List<ItemUid> childTaskIds,
      @JsonProperty("stub_child_tasks") Map<ItemUid, StubItemTask> stubChildTasks,
      @JsonProperty("max_checkin_distance_m") Integer maxCheckinDistance,
      @JsonProperty("strict") boolean strict,
      @JsonProperty("summary") WorkSummary summary) {
    // A null child list becomes an empty list and a null stub map a fresh HashMap; a given map is
    // copied into a new HashMap, so collectStubItemTasks puts into that copy, not the caller's
    // map. A null summary becomes an all-zero one.
    return new AutoParcel_PlaceTask(
        generation,
        campaignId,
        placeUuid,
        placeTaskId,
        childTaskIds == null ? new ArrayList<ItemUid>() : childTaskIds,
        stubChildTasks == null ? new HashMap<ItemUid, StubItemTask>() : new HashMap<>(stubChildTasks),
        maxCheckinDistance,
        strict,
        summary == null ? WorkSummary.create(0, 0, 0) : summary);
  }

  /**
   * Keeps, from the stub tasks of the same reply, those that are children of this place task.
   */
  public void collectStubItemTasks(List<StubItemTask> stubItemTasks) {
    if (stubItemTasks == null) {
      return;
    }
    for (StubItemTask stub : stubItemTasks) {
      // Stubs whose id is not among the child ids are dropped; a later stub with the same id
      // replaces an earlier one in the map.
      if (childTaskIds().contains(stub.workItemId())) {
        stubChildTasks().put(stub.workItemId(), stub);
      }
    }
  }

  /**
   * The task id of each child at this place.
   */
  @JsonIgnore
  public List<TaskId> getChildTaskIds() {
    List<TaskId> ids = new ArrayList<>();
    for (ItemUid childId : childTaskIds()) {
      // Keeps the order of childTaskIds, duplicates included: ids [a, b] at place p give
      // [TaskId(a, p), TaskId(b, p)].
      ids.add(TaskId.create(childId, placeUuid()));
    }
    return ids;
  }
}

package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Task tied to a polygon, keyed by its work item and polygon.
 */
public abstract class PolygonTask extends Task implements Parcelable {
  
  @JsonProperty("generation") public abstract String generation();
  @JsonProperty("campaign_id") public abstract String campaignId();
  @JsonProperty("polygon_uuid") public abstract PolygonUuid polygonUuid();
  @JsonProperty("polygon_task_id") public abstract PolygonTaskId polygonTaskId();
  @JsonProperty("item") public abstract ItemUid workItemId();
  @JsonProperty("child_task_ids") public abstract List<ItemUid> childTaskIds();
  
  /**
   * Takes a list of child task ids optionally. A null argument is replaced by an
   * empty list.
   *
   * @param generation See {@link PolygonTask#generation}
   * @param campaignId See {@link PolygonTask#campaignId}
   * @param polygonUuid See {@link PolygonTask#polygonUuid}
   * @param polygonTaskId See {@link PolygonTask#polygonTaskId}
   * @param itemId See {@link PolygonTask#workItemId}
   * @param childTaskIds See {@link PolygonTask#childTaskIds}
   * @return A new AutoParcel_PolygonTask instance
   */
  @JsonCreator
  public static PolygonTask create(
      @JsonProperty("generation") String generation,
      @JsonProperty("campaign_id") String campaignId,
      @JsonProperty("polygon_uuid") PolygonUuid polygonUuid,
      @JsonProperty("polygon_task_id") PolygonTaskId polygonTaskId,
      @JsonProperty("item") ItemUid itemId,
      @JsonProperty("child_task_ids") List<ItemUid> childTaskIds) {
    // Callers can rely on childTaskIds never being null.
    List<ItemUid> tmpCTList = childTaskIds == null
        ? new ArrayList<ItemUid>()
        : childTaskIds;
    return new AutoParcel_PolygonTask(
        generation,
        campaignId,
        polygonUuid,
        polygonTaskId,
        itemId,
        tmpCTList);
  }
  
  @JsonIgnore
  public TaskId getTaskId() {
    return TaskId.create(workItemId(), polygonUuid());
  }
}

package com.cyterel.model;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A TaskId provides a typed container for a task that consists of a composite unique identifier.
 * All tasks must be associated with an {@link ItemUid}, some task are also restricted to {@link #placeUuid()}
 * or {@link #polygonUuid()}
 */
@AutoParcel
public abstract class TaskId implements Parcelable {

  @JsonProperty("entity_uuid")
  public abstract ItemUid workItemId();

  @JsonProperty("place_uuid")
  public abstract PlaceUuid placeUuid();

  @JsonProperty("polygon_uuid")
  public abstract PolygonUuid polygonUuid();

  @JsonIgnore
  public static TaskId create(ItemUid workItemId) {

    // Neither a place nor a polygon restriction is set.
    return create(workItemId, null, null);
  }

  @JsonIgnore
  public static TaskId create(ItemUid workItemId, PlaceUuid placeUuid) {

    return create(workItemId, placeUuid, null);
  }

  @JsonIgnore
  public static TaskId create(ItemUid workItemId, PolygonUuid polygonUuid) {

    return create(workItemId, null, polygonUuid);
  }

  @JsonCreator
  public static TaskId create(@JsonProperty("entity_uuid") ItemUid workItemId,
                              @JsonProperty("place_uuid") PlaceUuid placeUuid,
                              @JsonProperty("polygon_uuid") PolygonUuid polygonUuid) {

    // Both place and polygon may be null; nothing here stops both from being set.
    return new AutoParcel_TaskId(workItemId, placeUuid, polygonUuid);
  }
}

/*
 * Immutable per-task summary of relevance, base points, bonus points and a UI flag, read from JSON
 * through create and parcelled between Android components. All four values are primitives, so a
 * key missing from the JSON arrives as 0, 0.0 or false rather than null.
 */
package com.cyterel.model;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A TaskMetadata provides some information on the aggregate data that exists for this work
 * item.
 */
@AutoParcel
public abstract class TaskMetadata implements Parcelable {

  @JsonProperty("relevance")
  public abstract float relevance();

  @JsonProperty("points")
  public abstract int points();

  @JsonProperty("bonus_points")
  public abstract int bonusPoints();

  @JsonProperty("ui_flag")
  public abstract boolean uiFlag();

  @JsonCreator
  public static TaskMetadata create(@JsonProperty("relevance") float relevance,
                                    @JsonProperty("points") int points,
                                    @JsonProperty("bonus_points") int bonusPoints,
                                    @JsonProperty("ui_flag") boolean uiFlag) {
    return new AutoParcel_TaskMetadata(relevance, points, bonusPoints, uiFlag);
  }
}

package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import auto.parcel.AutoParcel;

/**
 * A survey of a polygon in progress: started at a time, for one polygon task, counting the child
 * observations made in it so far.
 */
@AutoParcel
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class PolygonSurvey implements Parcelable {

  @JsonProperty("uuid") public abstract ObservationUuid uuid();
  @JsonProperty("started") public abstract long startedAt();
  @JsonProperty("polygon") public abstract Polygon polygon();
  @JsonProperty("polygon_task") public abstract PolygonTask polygonTask();
  @JsonProperty("child_count") public abstract int childCount();

  /**
   * Jackson reads a survey through this factory, so each parameter's property name must match its
   * getter's name for a written survey to read back intact.
   */
  @JsonCreator
  public static PolygonSurvey create(@JsonProperty("uuid") ObservationUuid uuid,
                                     @JsonProperty("started") long startedAt,
                                     @JsonProperty("polygon") Polygon polygon,
                                     @JsonProperty("polygon_task") PolygonTask polygonTask,
                                     @JsonProperty("child_count") int childCount) {
    return new AutoParcel_PolygonSurvey(uuid, startedAt, polygon, polygonTask, childCount);
  }

  /**
   * A survey with a new uuid and no children yet.
   */
  @JsonIgnore
  public static PolygonSurvey beginNew(Polygon polygon, PolygonTask polygonTask, long now) {
    // A fresh random uuid on every call, so two surveys begun on the same polygon and task stay
    // distinct.
    return create(ObservationUuid.createRandom(), now, polygon, polygonTask, 0);
  }

  /**
   * The same survey with one more child observation.
   */
  @JsonIgnore
  public PolygonSurvey withAnotherChild() {
    // Instances are immutable: this keeps the uuid and start time and returns a new survey, which
    // the caller must keep.
    return create(uuid(), startedAt(), polygon(), polygonTask(), childCount() + 1);
  }
}

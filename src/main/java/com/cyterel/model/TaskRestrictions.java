package com.cyterel.model;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a collection of restrictions for the given work item.
 */
@AutoParcel
public abstract class TaskRestrictions implements Parcelable {

  // Goal captures value that means there is no limit
  public static final int UNLIMITED_CAPTURES = -1;

  /**
   * For place specific tasks, represents the place uuid that the task is restricted to.
   * This can be null if the task is not place specific.
   */
  @JsonProperty("place_uuid")
  public abstract PlaceUuid placeUuid();

  /**
   * The absolute amount of submissions required for this task.
   */
  @JsonProperty("goal_captures")
  public abstract int goalCaptures();

  /**
   * The amount of submissions required for this task if the task has been collected in a preferred place.
   */
  @JsonProperty("preferred_place_goal_captures")
  public abstract int preferredPlaceGoalCaptures();

  /**
   * Current number of submissions associated with the task.
   */
  @JsonProperty("actual_captures")
  public abstract int actualCaptures();

  /**
   * Is this stub required to be contained within a {@link Polygon} inside the {@link Place}?
   */
  @JsonProperty("require_polygon")
  public abstract boolean requirePolygon();

  /**
   * Should this task be limited to one capture from each referrer?
   */
  @JsonProperty("unique_by_referrer")
  public abstract boolean uniqueByReferrer();

  /**
   * A list of time windows associated with the task.
   */
  @JsonProperty("time_windows")
  public abstract List<TimeWindow> timeWindows();

  /**
   * Time of the last uploaded capture; may be null.
   */
  @JsonProperty("last_uploaded_at")
  public abstract Long lastCaptureTime();

  /**
   * The actual restrictions to set on the given work item. A missing list of time windows becomes empty.
   */
  @JsonCreator
   public static TaskRestrictions create(@JsonProperty("place_uuid") PlaceUuid placeUuid,
                                         @JsonProperty("goal_captures") int goalCaptures,
                                         @JsonProperty("preferred_place_goal_captures") int preferredPlaceGoalCaptures,
                                         @JsonProperty("actual_captures") int actualCaptures,
                                         @JsonProperty("last_uploaded_at") Long lastCaptureTime,
                                         @JsonProperty("require_polygon") boolean requirePolygon,
                                         @JsonProperty("unique_by_referrer") boolean uniqueByReferrer,
                                         @JsonProperty("time_windows") List<TimeWindow> timeWindows) {

    // A missing time_windows list becomes empty, so callers can iterate without a null check.
    timeWindows = (timeWindows == null) ? new ArrayList<TimeWindow>() : timeWindows;

    // Note that this argument order differs from the accessor order and from create's order;
    // lastCaptureTime comes fourth here.
    return new AutoParcel_TaskRestrictions(placeUuid, goalCaptures,
                                           preferredPlaceGoalCaptures, actualCaptures,
                                           lastCaptureTime, requirePolygon, uniqueByReferrer,
                                           timeWindows);
   }

  /**
   * Does this task allow an unlimited number of captures?
   */
  @JsonIgnore
  public boolean unlimitedCaptures() {
    // Only the exact value -1 counts as unlimited; other negative goals do not.
    return (goalCaptures() == UNLIMITED_CAPTURES);
  }
}

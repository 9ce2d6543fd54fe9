/*
 * Holds a task's capture restrictions as an immutable value: a place id, three capture counters,
 * an optional last capture time, two flags and a required list of time windows. Instances move as
 * JSON through the Jackson-annotated accessors and between Android components through a Parcel.
 * For the Parcel path, writeToParcel and the Parcel constructor must keep the same field order.
 * equals and hashCode cover all eight fields, so two instances with the same values behave alike
 * as map keys or set members.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
final class AutoParcel_TaskRestrictions extends TaskRestrictions {

  // Android uses this to rebuild instances from a Parcel; it hands off to the private Parcel
  // constructor.
  public static final Parcelable.Creator<AutoParcel_TaskRestrictions> CREATOR = new Parcelable.Creator<AutoParcel_TaskRestrictions>() {

    @Override
    public AutoParcel_TaskRestrictions createFromParcel(Parcel in) {
      return new AutoParcel_TaskRestrictions(in);
    }

    @Override
    public AutoParcel_TaskRestrictions[] newArray(int size) {
      return new AutoParcel_TaskRestrictions[size];
    }

  };

  // Class loader passed to readValue so that the classes of nested values named in the parcel can
  // be loaded.
  private static final ClassLoader CL = AutoParcel_TaskRestrictions.class.getClassLoader();

  private final PlaceUuid placeUuid;
  private final int goalCaptures;
  private final int preferredPlaceGoalCaptures;
  private final int actualCaptures;
  private final Long lastCaptureTime;
  private final boolean requirePolygon;
  private final boolean uniqueByReferrer;
  private final List<TimeWindow> timeWindows;

  // placeUuid and lastCaptureTime may be null and are stored as given. Only timeWindows is
  // rejected when null, which lets equals and hashCode call it without a guard. The list is kept
  // by reference.
  AutoParcel_TaskRestrictions(
      PlaceUuid placeUuid,
      int goalCaptures,
      int preferredPlaceGoalCaptures,
      int actualCaptures,
      Long lastCaptureTime,
      boolean requirePolygon,
      boolean uniqueByReferrer,
      List<TimeWindow> timeWindows) {
    this.placeUuid = placeUuid;
    this.goalCaptures = goalCaptures;
    this.preferredPlaceGoalCaptures = preferredPlaceGoalCaptures;
    this.actualCaptures = actualCaptures;
    this.lastCaptureTime = lastCaptureTime;
    this.requirePolygon = requirePolygon;
    this.uniqueByReferrer = uniqueByReferrer;
    if (timeWindows == null) {
      throw new NullPointerException("Null timeWindows");
    }
    this.timeWindows = timeWindows;
  }

  @JsonProperty("place_uuid")
  @Override 
  public PlaceUuid placeUuid() {
    return placeUuid;
  }

  @JsonProperty("goal_captures")
  @Override 
  public int goalCaptures() {
    return goalCaptures;
  }

  @JsonProperty("preferred_place_goal_captures")
  @Override 
  public int preferredPlaceGoalCaptures() {
    return preferredPlaceGoalCaptures;
  }

  @JsonProperty("actual_captures")
  @Override 
  public int actualCaptures() {
    return actualCaptures;
  }

  // The JSON key here is last_uploaded_at, which does not follow the accessor's name. Renaming the
  // accessor leaves the key unchanged; only this annotation sets it.
  @JsonProperty("last_uploaded_at")
  @Override 
  public Long lastCaptureTime() {
    return lastCaptureTime;
  }

  @JsonProperty("require_polygon")
  @Override 
  public boolean requirePolygon() {
    return requirePolygon;
  }

  @JsonProperty("unique_by_referrer")
  @Override 
  public boolean uniqueByReferrer() {
    return uniqueByReferrer;
  }

  @JsonProperty("time_windows")
  @Override 
  public List<TimeWindow> timeWindows() {
    return timeWindows;
  }

  @Override
  public String toString() {
    return "TaskRestrictions{"
        + "placeUuid=" + placeUuid + ", "
        + "goalCaptures=" + goalCaptures + ", "
        + "preferredPlaceGoalCaptures=" + preferredPlaceGoalCaptures + ", "
        + "actualCaptures=" + actualCaptures + ", "
        + "lastCaptureTime=" + lastCaptureTime + ", "
        + "requirePolygon=" + requirePolygon + ", "
        + "uniqueByReferrer=" + uniqueByReferrer + ", "
        + "timeWindows=" + timeWindows
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any TaskRestrictions, not just this class, and reads the other side through its
    // accessors. Two nulls in a nullable field count as equal, and primitive fields are compared
    // with ==.
    if (o instanceof TaskRestrictions) {
      TaskRestrictions that = (TaskRestrictions) o;
      return ((this.placeUuid == null) ? (that.placeUuid() == null) : this.placeUuid.equals(that.placeUuid()))
           && (this.goalCaptures == that.goalCaptures())
           && (this.preferredPlaceGoalCaptures == that.preferredPlaceGoalCaptures())
           && (this.actualCaptures == that.actualCaptures())
           && ((this.lastCaptureTime == null) ? (that.lastCaptureTime() == null) : this.lastCaptureTime.equals(that.lastCaptureTime()))
           && (this.requirePolygon == that.requirePolygon())
           && (this.uniqueByReferrer == that.uniqueByReferrer())
           && (this.timeWindows.equals(that.timeWindows()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // the field's hash, with overflow wrapping. Booleans contribute 1231 or 1237, matching
    // Boolean.hashCode, and null fields contribute 0.
    int h = 1;
    h *= 1000003;
    h ^= (placeUuid == null) ? 0 : placeUuid.hashCode();
    h *= 1000003;
    h ^= goalCaptures;
    h *= 1000003;
    h ^= preferredPlaceGoalCaptures;
    h *= 1000003;
    h ^= actualCaptures;
    h *= 1000003;
    h ^= (lastCaptureTime != null) ? lastCaptureTime.hashCode() : 0;
    h *= 1000003;
    h ^= requirePolygon ? 1231 : 1237;
    h *= 1000003;
    h ^= uniqueByReferrer ? 1231 : 1237;
    h *= 1000003;
    h ^= timeWindows.hashCode();
    return h;
  }

  // Reads in exactly the order writeToParcel writes. The Integer and Boolean results are unboxed
  // into primitive constructor parameters, so those slots must hold non-null values. A null
  // timeWindows throws from the constructor.
  private AutoParcel_TaskRestrictions(Parcel in) {
    this(
        (PlaceUuid) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Long) in.readValue(CL),
        (Boolean) in.readValue(CL),
        (Boolean) in.readValue(CL),
        (List<TimeWindow>) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each entry with its type, which lets a null placeUuid or lastCaptureTime
    // round-trip. Primitives are boxed here and unboxed on read.
    dest.writeValue(placeUuid);
    dest.writeValue(goalCaptures);
    dest.writeValue(preferredPlaceGoalCaptures);
    dest.writeValue(actualCaptures);
    dest.writeValue(lastCaptureTime);
    dest.writeValue(requirePolygon);
    dest.writeValue(uniqueByReferrer);
    dest.writeValue(timeWindows);
  }

}

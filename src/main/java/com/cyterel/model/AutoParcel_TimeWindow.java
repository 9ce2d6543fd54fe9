/*
 * Immutable time window made of an id, a set of days, and start and stop times, none of which may
 * be null. The constructor enforces that, so equals, hashCode and toString use every field
 * directly. The Parcel constructor goes through the same checks when it rebuilds an instance from
 * the four values writeToParcel writes, read in the same order.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
final class AutoParcel_TimeWindow extends TimeWindow {

  public static final Parcelable.Creator<AutoParcel_TimeWindow> CREATOR = new Parcelable.Creator<AutoParcel_TimeWindow>() {

    @Override
    public AutoParcel_TimeWindow createFromParcel(Parcel in) {
      return new AutoParcel_TimeWindow(in);
    }

    @Override
    public AutoParcel_TimeWindow[] newArray(int size) {
      return new AutoParcel_TimeWindow[size];
    }

  };

  private static final ClassLoader CL = AutoParcel_TimeWindow.class.getClassLoader();

  private final TimeWindowId id;
  private final Set<TimeWindow.Day> days;
  private final LocalTime start;
  private final LocalTime stop;

  // Checks run in parameter order, so when several arguments are null the exception names the
  // first one, starting with id. The set is stored by reference.
  AutoParcel_TimeWindow(
      TimeWindowId id,
      Set<TimeWindow.Day> days,
      LocalTime start,
      LocalTime stop) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (days == null) {
      throw new NullPointerException("Null days");
    }
    this.days = days;
    if (start == null) {
      throw new NullPointerException("Null start");
    }
    this.start = start;
    if (stop == null) {
      throw new NullPointerException("Null stop");
    }
    this.stop = stop;
  }

  @JsonProperty("id")
  @Override 
  public TimeWindowId id() {
    return id;
  }

  @JsonProperty("days")
  @Override 
  public Set<TimeWindow.Day> days() {
    return days;
  }

  @JsonProperty("start")
  @Override 
  public LocalTime start() {
    return start;
  }

  @JsonProperty("stop")
  @Override 
  public LocalTime stop() {
    return stop;
  }

  @Override
  public String toString() {
    return "TimeWindow{"
        + "id=" + id + ", "
        + "days=" + days + ", "
        + "start=" + start + ", "
        + "stop=" + stop
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TimeWindow) {
      TimeWindow that = (TimeWindow) o;
      // days uses Set equality, so the order in which days were added does not matter. The other
      // side is read through its accessors, so any TimeWindow subclass can match.
      return (this.id.equals(that.id()))
           && (this.days.equals(that.days()))
           && (this.start.equals(that.start()))
           && (this.stop.equals(that.stop()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme, with no null branches because the
    // constructor forbids null fields.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= days.hashCode();
    h *= 1000003;
    h ^= start.hashCode();
    h *= 1000003;
    h ^= stop.hashCode();
    return h;
  }

  // A null in any slot makes the constructor it hands off to throw NullPointerException. A parcel
  // with a missing value therefore fails here instead of yielding a partial window.
  private AutoParcel_TimeWindow(Parcel in) {
    this(
        (TimeWindowId) in.readValue(CL),
        (Set<TimeWindow.Day>) in.readValue(CL),
        (LocalTime) in.readValue(CL),
        (LocalTime) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(days);
    dest.writeValue(start);
    dest.writeValue(stop);
  }

}

/*
 * Implements WorkSummary as an immutable parcelable triple of total, bonus and base points, named
 * points, bonus_points and base_points in JSON through the getter annotations. equals accepts any
 * WorkSummary with the same three values, and the parcel form writes and reads them in one fixed
 * order.
 */
package com.cyterel.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Generated-style value class of WorkSummary: total, bonus and base points.
 */
final class AutoParcel_WorkSummary extends WorkSummary {
  public static final Parcelable.Creator<AutoParcel_WorkSummary> CREATOR = new Parcelable.Creator<AutoParcel_WorkSummary>() {
    @Override
    public AutoParcel_WorkSummary createFromParcel(Parcel in) {
      return new AutoParcel_WorkSummary(in);
    }

    @Override
    public AutoParcel_WorkSummary[] newArray(int size) {
      return new AutoParcel_WorkSummary[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_WorkSummary.class.getClassLoader();

  private final int totalPoints;
  private final int bonusPoints;
  private final int basePoints;

  AutoParcel_WorkSummary(
      int totalPoints,
      int bonusPoints,
      int basePoints) {
    this.totalPoints = totalPoints;
    this.bonusPoints = bonusPoints;
    this.basePoints = basePoints;
  }

  @JsonProperty("points")
  @Override
  public int totalPoints() {
    return totalPoints;
  }

  @JsonProperty("bonus_points")
  @Override
  public int bonusPoints() {
    return bonusPoints;
  }

  @JsonProperty("base_points")
  @Override
  public int basePoints() {
    return basePoints;
  }

  @Override
  public String toString() {
    return "WorkSummary{"
        + "totalPoints=" + totalPoints + ", "
        + "bonusPoints=" + bonusPoints + ", "
        + "basePoints=" + basePoints
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WorkSummary) {
      WorkSummary that = (WorkSummary) o;
      // Compares through the other's accessors, so it matches any WorkSummary implementation, not
      // just this class.
      return (this.totalPoints == that.totalPoints())
          && (this.bonusPoints == that.bonusPoints())
          && (this.basePoints == that.basePoints());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 then XORing, so swapping two values changes
    // the hash.
    int h = 1;
    h *= 1000003;
    h ^= totalPoints;
    h *= 1000003;
    h ^= bonusPoints;
    h *= 1000003;
    h ^= basePoints;
    return h;
  }

  private AutoParcel_WorkSummary(Parcel in) {
    // Reads back in the order writeToParcel wrote, total, bonus, base, unboxing each Integer into
    // the int constructor.
    this(
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue boxes each int and stores it with a type tag; changing this order needs the same
    // change in the parcel constructor.
    dest.writeValue(totalPoints);
    dest.writeValue(bonusPoints);
    dest.writeValue(basePoints);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}

/*
 * Value type for a check-in: its uid, its place, an optional polygon and a location measurement,
 * serialized under the JSON names uuid, place, polygon and location_measurement. The constructor
 * enforces the non-null rule both for direct creation and for Parcel reading, so a parcel missing
 * a required value fails there. equals, hashCode and toString cover all four fields.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_Checkin extends Checkin {
  public static final Parcelable.Creator<AutoParcel_Checkin> CREATOR = new Parcelable.Creator<AutoParcel_Checkin>() {
    @Override
    public AutoParcel_Checkin createFromParcel(Parcel in) {
      return new AutoParcel_Checkin(in);
    }

    @Override
    public AutoParcel_Checkin[] newArray(int size) {
      return new AutoParcel_Checkin[size];
    }
  };
  /**
   * Lets readValue find the nested CheckinUid, Place, Polygon and LocationMeasurement classes.
   */
  private static final ClassLoader CL = AutoParcel_Checkin.class.getClassLoader();

  private final CheckinUid checkinUid;
  private final Place place;
  private final Polygon polygon;
  private final LocationMeasurement location;

  /**
   * checkinUid, place and location must be non-null, and a null throws NullPointerException. Only
   * polygon may be null.
   */
  AutoParcel_Checkin(
      CheckinUid checkinUid,
      Place place,
      Polygon polygon,
      LocationMeasurement location) {
    if (checkinUid == null) {
      throw new NullPointerException("Null checkinUid");
    }
    this.checkinUid = checkinUid;
    if (place == null) {
      throw new NullPointerException("Null place");
    }
    this.place = place;
    this.polygon = polygon;
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
  }

  @JsonProperty("uuid")
  @Override
  public CheckinUid checkinUid() {
    return checkinUid;
  }

  @JsonProperty("place")
  @Override
  public Place place() {
    return place;
  }

  @JsonProperty("polygon")
  @Override
  public Polygon polygon() {
    return polygon;
  }

  @JsonProperty("location_measurement")
  @Override
  public LocationMeasurement location() {
    return location;
  }

  @Override
  public String toString() {
    return "Checkin{"
        + "checkinUid=" + checkinUid + ", "
        + "place=" + place + ", "
        + "polygon=" + polygon + ", "
        + "location=" + location
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Only polygon needs a null-aware comparison, because the constructor guarantees the other
    // three are non-null.
    if (o instanceof Checkin) {
      Checkin that = (Checkin) o;
      return (this.checkinUid.equals(that.checkinUid()))
          && (this.place.equals(that.place()))
          && ((this.polygon == null) ? (that.polygon() == null) : this.polygon.equals(that.polygon()))
          && (this.location.equals(that.location()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null polygon contributes 0 at the third XOR step.
    int h = 1;
    h *= 1000003;
    h ^= checkinUid.hashCode();
    h *= 1000003;
    h ^= place.hashCode();
    h *= 1000003;
    h ^= (polygon == null) ? 0 : polygon.hashCode();
    h *= 1000003;
    h ^= location.hashCode();
    return h;
  }

  /**
   * Reads four values in the order writeToParcel writes them: uid, place, polygon, location.
   * Reordering either side mismatches the casts and throws ClassCastException.
   */
  private AutoParcel_Checkin(Parcel in) {
    this(
        (CheckinUid) in.readValue(CL),
        (Place) in.readValue(CL),
        (Polygon) in.readValue(CL),
        (LocationMeasurement) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(checkinUid());
    dest.writeValue(place());
    dest.writeValue(polygon());
    dest.writeValue(location());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}

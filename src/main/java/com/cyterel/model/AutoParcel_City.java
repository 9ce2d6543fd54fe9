/*
 * Value type for a city: an optional code, a required name and an optional numeric preference,
 * with the JSON names code, name and preference, value equality, and Parcel transfer in that
 * order.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_City extends City {
  public static final Parcelable.Creator<AutoParcel_City> CREATOR = new Parcelable.Creator<AutoParcel_City>() {
    @Override
    public AutoParcel_City createFromParcel(Parcel in) {
      return new AutoParcel_City(in);
    }

    @Override
    public AutoParcel_City[] newArray(int size) {
      return new AutoParcel_City[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_City.class.getClassLoader();

  private final String code;
  private final String name;
  /**
   * Boxed so that a missing preference stays null instead of defaulting to 0.
   */
  private final Integer preference;

  /**
   * Only name is checked. code and preference may be null, including after a Parcel round trip.
   */
  AutoParcel_City(
      String code,
      String name,
      Integer preference) {
    this.code = code;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.preference = preference;
  }

  @JsonProperty("code")
  @Override
  public String code() {
    return code;
  }

  @JsonProperty("name")
  @Override
  public String name() {
    return name;
  }

  @JsonProperty("preference")
  @Override
  public Integer preference() {
    return preference;
  }

  @Override
  public String toString() {
    return "City{"
        + "code=" + code + ", "
        + "name=" + name + ", "
        + "preference=" + preference
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof City) {
      City that = (City) o;
      // Nullable fields match when both are null. preference compares by Integer value, so two
      // cities with preference 2 in separate boxes are equal.
      return ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
          && (this.name.equals(that.name()))
          && ((this.preference == null) ? (that.preference() == null) : this.preference.equals(that.preference()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null code or preference contributes 0 at its step, while name is hashed unconditionally.
    int h = 1;
    h *= 1000003;
    h ^= (code == null) ? 0 : code.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= (preference == null) ? 0 : preference.hashCode();
    return h;
  }

  /**
   * Values come back in write order: code, name, preference. A null name read from the parcel
   * throws NullPointerException in the constructor.
   */
  private AutoParcel_City(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Integer) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(code());
    dest.writeValue(name());
    dest.writeValue(preference());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}

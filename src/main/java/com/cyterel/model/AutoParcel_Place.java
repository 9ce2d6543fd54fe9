/*
 * Parcelable, JSON-mapped place record holding a name, an identifier, a required coordinate pair,
 * optional address text and two flags. The constructor enforces which fields may be null, and the
 * accessors expose them under snake_case JSON keys. writeToParcel and the Parcel constructor share
 * one eight-value order.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_Place extends Place {
  private final String name;
  private final PlaceUuid uuid;
  private final Double latitude;
  private final Double longitude;
  private final String address1;
  private final String formattedAddress;
  private final boolean preferred;
  private final boolean createdLocally;

  /**
   * name, uuid, latitude and longitude are required; a null one throws a NullPointerException
   * naming the field. address1 and formattedAddress may be null.
   */
  AutoParcel_Place(
      String name,
      PlaceUuid uuid,
      Double latitude,
      Double longitude,
      String address1,
      String formattedAddress,
      boolean preferred,
      boolean createdLocally) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (uuid == null) {
      throw new NullPointerException("Null uuid");
    }
    this.uuid = uuid;
    if (latitude == null) {
      throw new NullPointerException("Null latitude");
    }
    this.latitude = latitude;
    if (longitude == null) {
      throw new NullPointerException("Null longitude");
    }
    this.longitude = longitude;
    this.address1 = address1;
    this.formattedAddress = formattedAddress;
    this.preferred = preferred;
    this.createdLocally = createdLocally;
  }

  @JsonProperty("name")
  @Override
  public String name() {
    return name;
  }

  @JsonProperty("uuid")
  @Override
  public PlaceUuid uuid() {
    return uuid;
  }

  @JsonProperty("loc_lat")
  @Override
  public Double latitude() {
    return latitude;
  }

  @JsonProperty("loc_long")
  @Override
  public Double longitude() {
    return longitude;
  }

  @JsonProperty("address_line1")
  @Override
  public String address1() {
    return address1;
  }

  @JsonProperty("formatted_address")
  @Override
  public String formattedAddress() {
    return formattedAddress;
  }

  @JsonProperty("preferred")
  @Override
  public boolean preferred() {
    return preferred;
  }

  @JsonProperty("created_locally")
  @Override
  public boolean createdLocally() {
    return createdLocally;
  }

  @Override
  public String toString() {
    return "Place{"
        + "name=" + name
        + ", uuid=" + uuid
        + ", latitude=" + latitude
        + ", longitude=" + longitude
        + ", address1=" + address1
        + ", formattedAddress=" + formattedAddress
        + ", preferred=" + preferred
        + ", createdLocally=" + createdLocally
        + "}";
  }

  /**
   * Required fields are hashed directly, and optional ones add 0 when null. Each flag adds 1231
   * when true or 1237 when false, as Boolean.hashCode does. Every step first multiplies the
   * running value by 1000003.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.uuid.hashCode();
    h *= 1000003;
    h ^= this.latitude.hashCode();
    h *= 1000003;
    h ^= this.longitude.hashCode();
    h *= 1000003;
    h ^= this.address1 == null ? 0 : this.address1.hashCode();
    h *= 1000003;
    h ^= this.formattedAddress == null ? 0 : this.formattedAddress.hashCode();
    h *= 1000003;
    h ^= this.preferred ? 1231 : 1237;
    h *= 1000003;
    h ^= this.createdLocally ? 1231 : 1237;
    return h;
  }

  /**
   * Android rebuilds instances through this CREATOR, which hands the parcel to the private
   * constructor below.
   */
  public static final Parcelable.Creator<AutoParcel_Place> CREATOR
      = new Parcelable.Creator<AutoParcel_Place>() {
    @Override
    public AutoParcel_Place createFromParcel(Parcel in) {
      return new AutoParcel_Place(in);
    }

    @Override
    public AutoParcel_Place[] newArray(int size) {
      return new AutoParcel_Place[size];
    }
  };
  private static final ClassLoader CL = AutoParcel_Place.class.getClassLoader();

  /**
   * Reads the eight values in the order writeToParcel writes them, and the two flags come back as
   * boxed Booleans that are unboxed. A parcel carrying null for name, uuid or either coordinate
   * fails with the constructor's NullPointerException.
   */
  private AutoParcel_Place(Parcel in) {
    this(
        (String) in.readValue(CL),
        (PlaceUuid) in.readValue(CL),
        (Double) in.readValue(CL),
        (Double) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Boolean) in.readValue(CL),
        (Boolean) in.readValue(CL));
  }

  /**
   * uuid goes through writeValue, so its type must be one that Parcel can write; it is read back
   * with CL in the constructor above.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeValue(this.name);
      dest.writeValue(this.uuid);
      dest.writeValue(this.latitude);
      dest.writeValue(this.longitude);
      dest.writeValue(this.address1);
      dest.writeValue(this.formattedAddress);
      dest.writeValue(this.preferred);
      dest.writeValue(this.createdLocally);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}

/*
 * Represents a place with a name, an identifier, optional coordinates and address text, built from
 * JSON or copied from another place through create. Besides the JSON values, each instance carries
 * a mutable maximum check-in distance that is kept out of JSON. getDisplayName and getLocation
 * derive display text and an Android Location from the stored values, and equals compares the
 * place values field by field.
 */
package com.cyterel.model;

import android.location.Location;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.util.StringUtil;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class Place extends Searchable implements Parcelable {

  /**
   * Starts absent on every instance and changes only through setMaxCheckinDistance.
   */
  @JsonIgnore()
  private Optional<Integer> maxCheckinDistance = Optional.absent();

  @JsonProperty("name") public abstract String name();
  @JsonProperty("uuid") public abstract PlaceUuid uuid();
  @JsonProperty("loc_lat") public abstract Double latitude();
  @JsonProperty("loc_long") public abstract Double longitude();
  @JsonProperty("address_line1") public abstract String address1();
  @JsonProperty("formatted_address") public abstract String formattedAddress();
  @JsonProperty("preferred") public abstract boolean preferred();
  @JsonProperty("created_locally") public abstract boolean createdLocally();

  /**
   * Copies the eight JSON values; the source's maximum check-in distance is not carried over, so
   * the copy's starts absent.
   */
  public static Place create(Place other) {
    return Place.create(other.name(), other.uuid(), other.latitude(), other.longitude(),
        other.address1(), other.formattedAddress(), other.preferred(), other.createdLocally());
  }

  @JsonCreator
  public static Place create(
      @JsonProperty("name") String name,
      @JsonProperty("uuid") PlaceUuid uuid,
      @JsonProperty("loc_lat") Double latitude,
      @JsonProperty("loc_long") Double longitude,
      @JsonProperty("address_line1") String address1,
      @JsonProperty("formatted_address") String formattedAddress,
      @JsonProperty("preferred") boolean preferred,
      @JsonProperty("created_locally") boolean createdLocally) {
    return new AutoParcel_Place(name, uuid, latitude, longitude, address1,
        formattedAddress, preferred, createdLocally);
  }

  @JsonIgnore
  public String getDisplayName() {
    // Falls back to the formatted address when the name is null or empty, so a place with no name
    // shows its formatted address.
    return !StringUtil.isNullOrEmpty(name()) ? name() : formattedAddress();
  }

  @JsonIgnore
  public Location getLocation() {
    Location l = null;
    // Returns null unless both coordinates are present, since either one may be missing from the
    // JSON.
    if (latitude() != null && longitude() != null) {
      l = new Location("");
      l.setLatitude(latitude());
      l.setLongitude(longitude());
    }
    return l;
  }

  @JsonIgnore
  public void setMaxCheckinDistance(Optional<Integer> maxCheckinDistance) {
    this.maxCheckinDistance = maxCheckinDistance;
  }

  @JsonIgnore
  public  Optional<Integer> getMaxCheckinDistance() {
    return this.maxCheckinDistance;
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public boolean equals(Object o) {
    boolean result = true;
    
    // Any other object counts as equal only if it is a Place with the same name, uuid and
    // coordinates, matching address fields (null matching null) and the same preferred flag.
    if (o != this) {
      if (o instanceof Place) {
        Place other = (Place) o;
        result = name().equals(other.name())
            && uuid().equals(other.uuid())
            && latitude().equals(other.latitude())
            && longitude().equals(other.longitude())
            && (address1() == null ? other.address1() == null : address1().equals(other.address1()))
            && (formattedAddress() == null ? other.formattedAddress() == null : formattedAddress().equals(other.formattedAddress()))
            && preferred() == other.preferred();
      }
      else {
        result = false;
      }
    }
    
    return result;
  }
}

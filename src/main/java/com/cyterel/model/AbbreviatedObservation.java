/*
 * Carries an observation's id, creation time, capture description and points, mapped to JSON names
 * through Jackson annotations and able to cross process boundaries as a Parcelable.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Lightweight parcelable model of an observation.
 */
public class AbbreviatedObservation implements Parcelable {
  /**
   * Reads the fields in exactly the order writeToParcel writes them: uid string, createdAt,
   * description, points. A change to either side must be mirrored in the other.
   */
  public static final Creator<AbbreviatedObservation> CREATOR = new Creator<AbbreviatedObservation>() {
    @Override public AbbreviatedObservation createFromParcel(Parcel in) {
      return new AbbreviatedObservation(
          new ObservationUuid(in.readString()),
          in.readLong(),
          in.readString(),
          in.readInt());
    }

    @Override public AbbreviatedObservation[] newArray(int size) {
      return new AbbreviatedObservation[size];
    }
  };

  @JsonProperty("observation_uid")
  public final ObservationUuid uid;

  @JsonProperty("created_at")
  public final long createdAt;

  @JsonProperty("capture_description")
  public final String description;

  @JsonProperty("points")
  public final int points;

  /**
   * Leaves every field null or zero. Final fields can only be filled after this constructor
   * reflectively, for example by Jackson using the property names.
   */
  AbbreviatedObservation() {
    this.uid = null;
    this.createdAt  = 0L;
    this.description = null;
    this.points = 0;
  }

  private AbbreviatedObservation(ObservationUuid uid, long createdAt, String description, int points) {
    this.uid = uid;
    this.createdAt = createdAt;
    this.description = description;
    this.points = points;

  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(uid.toString());
    dest.writeLong(createdAt);
    dest.writeString(description);
    dest.writeInt(points);

  }
}

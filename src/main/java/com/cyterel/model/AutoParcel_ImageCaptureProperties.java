/*
 * Holds image capture data as an immutable value: a staleness number, a list of camera entity
 * strings, EXIF data and a state string. Jackson reads the accessors under snake_case keys.
 * writeToParcel and the private Parcel constructor move the four fields through an Android Parcel
 * in one fixed order. No field is null-checked, so equals and hashCode treat null as a value of
 * its own.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

final class AutoParcel_ImageCaptureProperties extends ImageCaptureProperties {
  private static final ClassLoader CL = AutoParcel_ImageCaptureProperties.class.getClassLoader();

  private final long imageStaleness;
  private final ArrayList<String> cameraEntities;
  private final ExifData exifData;
  private final String imageState;

  AutoParcel_ImageCaptureProperties(
      long imageStaleness,
      ArrayList<String> cameraEntities,
      ExifData exifData,
      String imageState) {
    this.imageStaleness = imageStaleness;
    // The list reference is kept as given rather than copied, so later changes by the caller show
    // through cameraEntities() and alter equals and hashCode.
    this.cameraEntities = cameraEntities;
    this.exifData = exifData;
    this.imageState = imageState;
  }

  @JsonProperty("image_staleness")
  @Override
  public long imageStaleness() {
    return imageStaleness;
  }

  @JsonProperty("camera_entities")
  @Override
  public ArrayList<String> cameraEntities() {
    return cameraEntities;
  }

  @JsonProperty("exif_data")
  @Override
  public ExifData exifData() {
    return exifData;
  }

  @JsonProperty("image_state")
  @Override
  public String imageState() {
    return imageState;
  }

  @Override
  public String toString() {
    return "ImageCaptureProperties{"
        + "imageStaleness=" + imageStaleness + ", "
        + "cameraEntities=" + cameraEntities + ", "
        + "exifData=" + exifData + ", "
        + "imageState=" + imageState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality holds against any ImageCaptureProperties. The long is compared directly and each
    // reference field null-safely.
    if (o instanceof ImageCaptureProperties) {
      ImageCaptureProperties that = (ImageCaptureProperties) o;
      return (this.imageStaleness == that.imageStaleness())
           && ((this.cameraEntities == null) ? (that.cameraEntities() == null) : this.cameraEntities.equals(that.cameraEntities()))
           && ((this.exifData == null) ? (that.exifData() == null) : this.exifData.equals(that.exifData()))
           && ((this.imageState == null) ? (that.imageState() == null) : this.imageState.equals(that.imageState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit value into 32 bits, and the compound XOR narrows the result to int. For
    // example, 4294967297 (2^32 + 1) folds to 2^32, which contributes 0.
    h ^= (this.imageStaleness >>> 32) ^ this.imageStaleness;
    h *= 1000003;
    h ^= (this.cameraEntities == null) ? 0 : this.cameraEntities.hashCode();
    h *= 1000003;
    h ^= (this.exifData == null) ? 0 : this.exifData.hashCode();
    h *= 1000003;
    h ^= (this.imageState == null) ? 0 : this.imageState.hashCode();
    return h;
  }

  @SuppressWarnings("all")
  public static final Parcelable.Creator<AutoParcel_ImageCaptureProperties> CREATOR
      = new Parcelable.Creator<AutoParcel_ImageCaptureProperties>() {
          @Override
          public AutoParcel_ImageCaptureProperties createFromParcel(Parcel in) {
            return new AutoParcel_ImageCaptureProperties(in);
          }

          @Override
          public AutoParcel_ImageCaptureProperties[] newArray(int size) {
            return new AutoParcel_ImageCaptureProperties[size];
          }
      };

  @SuppressWarnings("all")
  private AutoParcel_ImageCaptureProperties(Parcel in) {
      // Reads in exactly the order writeToParcel writes. The long cast unboxes the Long that
      // writeValue stored, and swapping any two reads would misassign fields or fail a cast.
      this((long) in.readValue(CL),
          (ArrayList<java.lang.String>) in.readValue(CL),
          (ExifData) in.readValue(CL),
          (String) in.readValue(CL));
  }

  @Override
  @SuppressWarnings("all")
  public void writeToParcel(Parcel dest, int flags) {
      // writeValue boxes the long and tags each value with its type, so null reference fields
      // travel as nulls.
      dest.writeValue(imageStaleness);
      dest.writeValue(cameraEntities);
      dest.writeValue(exifData);
      dest.writeValue(imageState);
  }

  @Override
  @SuppressWarnings("all")
  public int describeContents() {
      return 0;
  }

}

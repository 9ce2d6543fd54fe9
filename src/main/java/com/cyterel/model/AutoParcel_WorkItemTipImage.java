/*
 * Immutable value pairing an optional description with an optional WrappedUri, bound to the JSON
 * keys description and url and passed through Android Parcels. Neither field is checked, so either
 * may be null, and equals and hashCode treat null as a value of its own.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.util.WrappedUri;

final class AutoParcel_WorkItemTipImage extends WorkItemTipImage {
  private final String description;

  private final WrappedUri url;

  AutoParcel_WorkItemTipImage(
      String description,
      WrappedUri url) {
    this.description = description;
    this.url = url;
  }

  @JsonProperty("description")
  @Override
  public String description() {
    return description;
  }

  @JsonProperty("url")
  @Override
  public WrappedUri url() {
    return url;
  }

  @Override
  public String toString() {
    return "WorkItemTipImage{"
        + "description=" + description
        + ", url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any WorkItemTipImage and reads the other side through its accessors; two nulls count
    // as equal.
    if (o instanceof WorkItemTipImage) {
      WorkItemTipImage that = (WorkItemTipImage) o;
      return ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in after multiplying by 1000003, so swapping values between the fields
    // changes the hash; a null field adds 0.
    int h = 1;
    h *= 1000003;
    h ^= (description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= (url == null) ? 0 : this.url.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_WorkItemTipImage> CREATOR =
      new Parcelable.Creator<AutoParcel_WorkItemTipImage>() {
        @Override
        public AutoParcel_WorkItemTipImage createFromParcel(Parcel in) {
          return new AutoParcel_WorkItemTipImage(in);
        }

        @Override
        public AutoParcel_WorkItemTipImage[] newArray(int size) {
          return new AutoParcel_WorkItemTipImage[size];
        }
      };

  private static final ClassLoader CL = AutoParcel_WorkItemTipImage.class.getClassLoader();

  /**
   * Reads description, then url, the same order writeToParcel writes them; readValue is given CL
   * to resolve the classes of the stored values.
   */
  private AutoParcel_WorkItemTipImage(Parcel in) {
    this(
        (String) in.readValue(CL),
        (WrappedUri) in.readValue(CL)
    );
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.description);
    dest.writeValue(this.url);
  }
}

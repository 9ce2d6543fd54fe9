/*
 * Immutable value holding a tip's text plus two string-keyed maps of labelled pairs and images.
 * Jackson sees it under the keys text, pairs and images, and it is carried across Android Parcels.
 * Both maps are required, while text may be null. writeToParcel writes the fields in the order the
 * Parcel constructor reads them back, so the two must change together.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

final class AutoParcel_WorkItemTipBody extends WorkItemTipBody {
  private final String text;

  private final Map<String, WorkItemTipPair> pairs;

  private final Map<String, WorkItemTipImage> images;

  AutoParcel_WorkItemTipBody(
      String text,
      Map<String, WorkItemTipPair> pairs,
      Map<String, WorkItemTipImage> images) {
    this.text = text;
    // Both maps are required and a null one throws here. A parcel carrying a null map fails the
    // same way, since the Parcel constructor goes through this constructor.
    if (pairs == null) {
      throw new NullPointerException("Null pairs");
    }
    this.pairs = pairs;
    if (images == null) {
      throw new NullPointerException("Null images");
    }
    this.images = images;
  }

  @JsonProperty("text")
  @Override
  public String text() {
    return text;
  }

  @JsonProperty("pairs")
  @Override
  public Map<String, WorkItemTipPair> pairs() {
    return pairs;
  }

  @JsonProperty("images")
  @Override
  public Map<String, WorkItemTipImage> images() {
    return images;
  }

  @Override
  public String toString() {
    return "WorkItemTipBody{"
        + "text=" + text
        + ", pairs=" + pairs
        + ", images=" + images
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors of any WorkItemTipBody, so this instance equals another
    // implementation holding equal values. Only text is compared null-safely.
    if (o instanceof WorkItemTipBody) {
      WorkItemTipBody that = (WorkItemTipBody) o;
      return ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()))
           && (this.pairs.equals(that.pairs()))
           && (this.images.equals(that.images()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by XOR after a multiply by 1000003, so field order matters; a null
    // text contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= (text == null) ? 0 : this.text.hashCode();
    h *= 1000003;
    h ^= this.pairs.hashCode();
    h *= 1000003;
    h ^= this.images.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_WorkItemTipBody> CREATOR =
      new Parcelable.Creator<AutoParcel_WorkItemTipBody>() {
        @Override
        public AutoParcel_WorkItemTipBody createFromParcel(Parcel in) {
          return new AutoParcel_WorkItemTipBody(in);
        }

        @Override
        public AutoParcel_WorkItemTipBody[] newArray(int size) {
          return new AutoParcel_WorkItemTipBody[size];
        }
      };

  private static final ClassLoader CL = AutoParcel_WorkItemTipBody.class.getClassLoader();

  private AutoParcel_WorkItemTipBody(Parcel in) {
    this(
        (String) in.readValue(CL),
        (Map<String, WorkItemTipPair>) in.readValue(CL),
        (Map<String, WorkItemTipImage>) in.readValue(CL)
    );
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.text);
    dest.writeValue(this.pairs);
    dest.writeValue(this.images);
  }
}

/*
 * Immutable label, value and order triple, all plain strings and all optional, bound to JSON keys
 * of the same names and sent through Android Parcels. The three fields keep one sequence
 * everywhere: constructor, toString, equals, hashCode and both Parcel directions.
 */
package com.cyterel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_WorkItemTipPair extends WorkItemTipPair {
  private final String label;

  private final String value;

  private final String order;

  AutoParcel_WorkItemTipPair(
      String label,
      String value,
      String order) {
    this.label = label;
    this.value = value;
    this.order = order;
  }

  @JsonProperty("label")
  @Override
  public String label() {
    return label;
  }

  @JsonProperty("value")
  @Override
  public String value() {
    return value;
  }

  @JsonProperty("order")
  @Override
  public String order() {
    return order;
  }

  @Override
  public String toString() {
    return "WorkItemTipPair{"
        + "label=" + label
        + ", value=" + value
        + ", order=" + order
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WorkItemTipPair) {
      WorkItemTipPair that = (WorkItemTipPair) o;
      // Fields are compared null-safely one by one through the other object's accessors, so any
      // WorkItemTipPair with equal strings is equal.
      return ((this.label == null) ? (that.label() == null) : this.label.equals(that.label()))
           && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()))
           && ((this.order == null) ? (that.order() == null) : this.order.equals(that.order()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step is h = (h * 1000003) ^ fieldHash, with 0 for null, so a pair whose label and value
    // are swapped generally hashes differently.
    int h = 1;
    h *= 1000003;
    h ^= (label == null) ? 0 : this.label.hashCode();
    h *= 1000003;
    h ^= (value == null) ? 0 : this.value.hashCode();
    h *= 1000003;
    h ^= (order == null) ? 0 : this.order.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_WorkItemTipPair> CREATOR =
      new Parcelable.Creator<AutoParcel_WorkItemTipPair>() {
        @Override
        public AutoParcel_WorkItemTipPair createFromParcel(Parcel in) {
          return new AutoParcel_WorkItemTipPair(in);
        }

        @Override
        public AutoParcel_WorkItemTipPair[] newArray(int size) {
          return new AutoParcel_WorkItemTipPair[size];
        }
      };

  private static final ClassLoader CL = AutoParcel_WorkItemTipPair.class.getClassLoader();

  /**
   * Three readValue calls in label, value, order sequence. All three are String, so reordering
   * either this or writeToParcel would put each string into the wrong field without any error.
   */
  private AutoParcel_WorkItemTipPair(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL)
    );
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.label);
    dest.writeValue(this.value);
    dest.writeValue(this.order);
  }
}

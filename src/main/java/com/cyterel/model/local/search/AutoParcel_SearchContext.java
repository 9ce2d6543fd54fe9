/*
 * Concrete immutable value class behind SearchContext, holding one Optional<Boolean> and making it
 * Parcelable. SearchContext.create builds it. CREATOR rebuilds it from a Parcel through the
 * private Parcel constructor, which reads the single value that writeToParcel wrote and then runs
 * the same null check as the public constructor.
 */
package com.cyterel.model.local.search;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.guava_lite.Optional;

final class AutoParcel_SearchContext extends SearchContext {
  public static final android.os.Parcelable.Creator<AutoParcel_SearchContext> CREATOR
      = new android.os.Parcelable.Creator<AutoParcel_SearchContext>() {
    @Override
    public AutoParcel_SearchContext createFromParcel(android.os.Parcel in) {
      return new AutoParcel_SearchContext(in);
    }

    @Override
    public AutoParcel_SearchContext[] newArray(int size) {
      return new AutoParcel_SearchContext[size];
    }
  };
  /**
   * Passed to readValue so that the class of the stored Optional is resolved with this class's
   * loader when the parcel is read back.
   */
  private static final ClassLoader CL = AutoParcel_SearchContext.class.getClassLoader();
  private final Optional<Boolean> recommmendedFilter;

  AutoParcel_SearchContext(Optional<Boolean> recommmendedFilter) {
    // Rejecting null here lets equals, hashCode and toString use the field without checks; the
    // field must always hold an Optional.
    if (recommmendedFilter == null) {
      throw new NullPointerException("Null recommmendedFilter");
    }
    this.recommmendedFilter = recommmendedFilter;
  }

  @JsonProperty(value = "recommended_filter")
  @Override
  public Optional<Boolean> recommmendedFilter() {
    return recommmendedFilter;
  }

  @Override
  public String toString() {
    return "SearchContext{"
        + "recommmendedFilter=" + recommmendedFilter
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SearchContext, not only this class, and compares through the accessor.
    if (o instanceof SearchContext) {
      SearchContext that = (SearchContext) o;
      return recommmendedFilter.equals(that.recommmendedFilter());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field this gives 1000003 XOR the field's hash.
    int h = 1;
    h *= 1000003;
    h ^= recommmendedFilter.hashCode();
    return h;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeValue(recommmendedFilter);
  }

  /**
   * Reads the one value in the order writeToParcel wrote it; the cast is unchecked, and a null
   * read fails in the delegated constructor.
   */
  private AutoParcel_SearchContext(android.os.Parcel in) {
    this(
        (Optional<Boolean>) in.readValue(CL)
    );
  }
}

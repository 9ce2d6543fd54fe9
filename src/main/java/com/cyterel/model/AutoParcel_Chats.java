/*
 * Wraps an optional onboarding ItemTask under the JSON name onboarding, with null-aware equality
 * and hashing. It is not parcelable.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_Chats extends Chats {

  private final ItemTask onboarding;

  AutoParcel_Chats(
      ItemTask onboarding) {
    // There is no null check, so onboarding may be absent.
    this.onboarding = onboarding;
  }

  @JsonProperty("onboarding")
  @Override
  public ItemTask onboarding() {
    return onboarding;
  }

  @Override
  public String toString() {
    return "Chats{"
        + "onboarding=" + onboarding
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Chats) {
      Chats that = (Chats) o;
      // Two instances whose onboarding is null are equal.
      return (this.onboarding == null) ? (that.onboarding() == null) : this.onboarding.equals(that.onboarding());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null onboarding hashes as 1000003 ^ 0, which is 1000003.
    h ^= (onboarding == null) ? 0 : onboarding.hashCode();
    return h;
  }
}

/*
 * Carries four yes/no findings of the rooted-device check as a parcelable value that Jackson
 * writes and reads under snake_case keys; isRooted is stored as its own flag beside the three
 * specific signs, not computed from them.
 */
package com.cyterel.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import auto.parcel.AutoParcel;

/**
 * What the rooted-device check found on this phone.
 */
@AutoParcel
public abstract class RootedState implements Parcelable {

  @JsonProperty("is_phone_rooted") public abstract boolean isRooted();
  @JsonProperty("can_execute_su") public abstract boolean canExecuteSU();
  @JsonProperty("superuser_apk") public abstract boolean hasSuperuserApk();
  @JsonProperty("test_key_build") public abstract boolean isTestKeyBuild();

  /**
   * Jackson builds the value through this creator, matching each argument to its JSON key.
   */
  @JsonCreator
  public static RootedState create(@JsonProperty("is_phone_rooted") boolean isRooted,
                                   @JsonProperty("can_execute_su") boolean canExecuteSU,
                                   @JsonProperty("superuser_apk") boolean hasSuperuserApk,
                                   @JsonProperty("test_key_build") boolean isTestKeyBuild) {
    return new AutoParcel_RootedState(isRooted, canExecuteSU, hasSuperuserApk, isTestKeyBuild);
  }
}

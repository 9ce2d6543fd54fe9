/*
 * Abstract Parcelable config value that Jackson builds through the create factory, which returns
 * an AutoParcel_FailSailConfig carrying the "tasks5xx" JSON flag.
 */
package com.cyterel.model.util;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Holds the tasks5xx flag.
 */
@SuppressWarnings("unused")
public abstract class FailSailConfig implements Parcelable{

  @JsonCreator
  public static FailSailConfig create(
      @JsonProperty("tasks5xx") boolean tasks5xx
  ){
    return new AutoParcel_FailSailConfig(
        tasks5xx
    );
  }

  @JsonProperty("tasks5xx")
  public abstract boolean tasks5xx();
}

/*
 * Carries three server-set flags that name which client data to refresh: tasks, profile and
 * transactions. Jackson builds it through create from the refresh_* keys and writes it back under
 * the same keys through the annotated accessors.
 */
package com.cyterel.model;

import auto.parcel.AutoParcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

@AutoParcel
public abstract class ServerSpecifiedActions {

  /**
   * The parameters are primitive booleans, so a missing key arrives as false.
   */
  @JsonCreator
  public static ServerSpecifiedActions create(
      @JsonProperty("refresh_tasks") boolean refreshTasks,
      @JsonProperty("refresh_profile") boolean refreshProfile, 
      @JsonProperty("refresh_transactions") boolean refreshTransactions){

    return new AutoParcel_ServerSpecifiedActions(refreshTasks, refreshProfile, refreshTransactions);
  }

  @JsonProperty("refresh_tasks")
  public abstract boolean refreshTasks();

  @JsonProperty("refresh_profile")
  public abstract boolean refreshProfile();

  @JsonProperty("refresh_transactions")
  public abstract boolean refreshTransactions();
}

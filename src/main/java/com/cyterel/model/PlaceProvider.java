/*
 * Lists the place sources, each paired with the provider name string that getProviderName returns.
 */
package com.cyterel.model;

public enum PlaceProvider {
  GOOGLE("googleplaces"),
  PREMISE_SERVER("kitsuneplaces");

  private String providerName;

  private PlaceProvider(String providerName){
    this.providerName = providerName;
  }

  public String getProviderName(){
    return providerName;
  }
}

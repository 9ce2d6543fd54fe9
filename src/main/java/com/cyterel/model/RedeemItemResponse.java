/*
 * Holds the number of points cashed out, which callers set through setPointsCashedOut.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class RedeemItemResponse {
  
  @JsonIgnore
  public int pointsCashedOut;
  
  public void setPointsCashedOut(int pointsCashedOut) {
    this.pointsCashedOut = pointsCashedOut;
  }
  
}

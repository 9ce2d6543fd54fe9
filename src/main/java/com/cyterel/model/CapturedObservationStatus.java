/*
 * Status enum written to JSON in lower case and read case-insensitively, so "Accept" becomes
 * ACCEPT.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

public enum CapturedObservationStatus {
  UNREVIEWED, ACCEPT, REJECT, UNKNOWN;

  @Override
  @JsonValue
  public String toString() {
    return super.toString().toLowerCase(Locale.ENGLISH);
  }

  @JsonCreator
  public static CapturedObservationStatus fromJson(String v) {
    // Unrecognized names fall back to UNKNOWN; a null v still throws NullPointerException.
    try {
      return CapturedObservationStatus.valueOf(v.toUpperCase(Locale.ENGLISH));
    } catch (IllegalArgumentException e) {
      return UNKNOWN;
    }
  }
}

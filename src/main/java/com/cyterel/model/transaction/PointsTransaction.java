/*
 * Immutable points-history entry that Jackson reads from and writes to JSON, with a local database
 * id inherited from LocallyPersistedObject. The JSON "type" property picks one of six concrete
 * subclasses: observation or top-up, each in an accepted, rejected or in-progress state. The
 * subclasses add nothing, so the concrete class itself is what records the kind and state. All
 * content fields are public finals, set once either by the protected constructor or by Jackson
 * through the no-argument constructor.
 */
package com.cyterel.model.transaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.cyterel.model.ObservedData;
import com.cyterel.model.util.LocallyPersistedObject;
import com.cyterel.model.util.WrappedUri;

/**
 * Type names must match exactly, so "topup_in-progress" keeps its hyphen while the observation
 * in-progress state uses "observation_pending".
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
  @JsonSubTypes.Type(value = ObservationAcceptTransaction.class, name = "observation_accept"),
  @JsonSubTypes.Type(value = ObservationRejectTransaction.class, name = "observation_reject"),
  @JsonSubTypes.Type(value = ObservationInProgressTransaction.class, name = "observation_pending"),
  @JsonSubTypes.Type(value = TopupAcceptTransaction.class, name = "topup_success"),
  @JsonSubTypes.Type(value = TopupInProgressTransaction.class, name = "topup_in-progress"),
  @JsonSubTypes.Type(value = TopupRejectTransaction.class, name = "topup_failure")
})
public abstract class PointsTransaction extends LocallyPersistedObject
{
  @JsonProperty("ctime")
  public final long createTimeMs;
  @JsonProperty("points")
  public final long pointsToDisplay;
  @JsonProperty("text")
  public final String descriptionText;
  @JsonProperty("status_text")
  public final String statusText;
  @JsonProperty("reason_text")
  public final String reasonText;
  @JsonProperty("feedback_text")
  public final String feedbackText;
  @JsonProperty("title")
  public final String title;
  @JsonProperty("icon")
  public final WrappedUri icon;
  @JsonProperty("observation_data")
  public final ObservedData observedData;

  // Jackson needs this package-private constructor to create the subclasses, which get implicit
  // no-argument constructors; Long.MIN_VALUE marks a time or point count that the JSON did not
  // fill.
  @SuppressWarnings("unused")
  PointsTransaction(){
    createTimeMs = Long.MIN_VALUE;
    pointsToDisplay = Long.MIN_VALUE;
    descriptionText = null;
    statusText = null;
    reasonText = null;
    feedbackText = null;
    title = null;
    icon = null;
    observedData = null;
  }

  protected PointsTransaction(long createTimeMs, long pointsToDisplay, String descriptionText, String statusText, String reasonText, String feedbackText, String title, WrappedUri icon, ObservedData observedData){
    this.createTimeMs = createTimeMs;
    this.pointsToDisplay = pointsToDisplay;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
    this.reasonText = reasonText;
    this.feedbackText = feedbackText;
    this.title = title;
    this.icon = icon;
    this.observedData = observedData;
  }
}

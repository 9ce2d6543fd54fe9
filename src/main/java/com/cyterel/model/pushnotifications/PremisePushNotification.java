/*
 * Polymorphic root for push notifications. Jackson reads the "type" property of the JSON object
 * and instantiates the class mapped to that value in the table below. Observation names map to
 * subclasses that carry an item uid, and topup names map to classes without members. A new
 * notification kind needs both a subclass and an entry here.
 */
package com.cyterel.model.pushnotifications;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(
        include = JsonTypeInfo.As.PROPERTY,
        use = JsonTypeInfo.Id.NAME,
        property = "type")
@JsonSubTypes({
        // Names must match the incoming strings exactly, including the hyphen in
        // topup_in-progress.
        @JsonSubTypes.Type(name="observation_accept", value = ObservationAcceptNotification.class),
        @JsonSubTypes.Type(name="observation_reject", value = ObservationRejectNotification.class),
        @JsonSubTypes.Type(name="observation_pending", value = ObservationPendingNotification.class),
        @JsonSubTypes.Type(name="topup_in-progress", value = TopupProgressPushNotification.class),
        @JsonSubTypes.Type(name="topup_failure", value = TopupFailurePushNotification.class),
        @JsonSubTypes.Type(name="topup_success", value = TopupSuccessPushNotification.class)
})
public abstract class PremisePushNotification {
}

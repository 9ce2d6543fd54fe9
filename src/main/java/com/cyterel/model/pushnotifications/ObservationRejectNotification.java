/*
 * Class Jackson picks for observation_reject; it adds nothing to the inherited uuid.
 */
package com.cyterel.model.pushnotifications;

public class ObservationRejectNotification extends ObservationPushNotification {

}

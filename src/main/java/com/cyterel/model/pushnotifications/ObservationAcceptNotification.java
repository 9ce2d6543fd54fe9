/*
 * Class Jackson picks for observation_accept; it adds nothing to the inherited uuid.
 */
package com.cyterel.model.pushnotifications;

public class ObservationAcceptNotification extends ObservationPushNotification {

}

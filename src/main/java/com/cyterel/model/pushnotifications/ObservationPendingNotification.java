/*
 * Class Jackson picks for observation_pending; it adds nothing to the inherited uuid.
 */
package com.cyterel.model.pushnotifications;

public class ObservationPendingNotification extends ObservationPushNotification {

}

/*
 * Base for observation notifications, carrying the item uid read from uuid; its package-private
 * constructor keeps subclasses inside this package.
 */
package com.cyterel.model.pushnotifications;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.ItemUid;

abstract public class ObservationPushNotification extends PremisePushNotification {

    @JsonProperty("uuid")
    public final ItemUid entityUuid = null;

    ObservationPushNotification() {
    }

}

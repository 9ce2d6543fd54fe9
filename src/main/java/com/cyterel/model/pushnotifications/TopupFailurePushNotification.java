/*
 * Class Jackson instantiates for topup_failure; it carries no fields.
 */
package com.cyterel.model.pushnotifications;

public class TopupFailurePushNotification extends PremisePushNotification
{
}

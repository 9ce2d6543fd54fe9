/*
 * Class Jackson instantiates for topup_in-progress; it carries no fields.
 */
package com.cyterel.model.pushnotifications;

public class TopupProgressPushNotification extends PremisePushNotification
{
}

/*
 * Class Jackson instantiates for topup_success; it carries no fields.
 */
package com.cyterel.model.pushnotifications;

public class TopupSuccessPushNotification extends PremisePushNotification
{
}

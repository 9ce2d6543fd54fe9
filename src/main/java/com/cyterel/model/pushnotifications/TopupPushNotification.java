/*
 * Abstract subtype of PremisePushNotification with no members and no entry in the parent's type
 * table.
 */
package com.cyterel.model.pushnotifications;

public abstract class TopupPushNotification extends PremisePushNotification
{
}

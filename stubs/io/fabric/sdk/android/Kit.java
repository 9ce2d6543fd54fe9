// Stand-in for Fabric's Kit (Crashlytics/Fabric is a service that can't be reached here).
package io.fabric.sdk.android;

public abstract class Kit {
}

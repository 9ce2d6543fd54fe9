// Stand-in for Fabric (a crash-reporting service that can't be reached here): it remembers that
// it was started, with which kits.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void with(Context context, Kit... kits) {
        // Ignores context and kits; real Fabric starts each kit.
        initialized = true;
    }
}

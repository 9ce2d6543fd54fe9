/*
 * Chooses the Cache-Control header value for a request.
 */
package com.cyterel.app.data.util;

import java.util.Locale;

public class CacheControlHeaderUtil {
    public static String CACHE_CONTROL_NO_REFRESH_IF_CACHED = "max-age=%1$d";
    public static String CACHE_CONTROL_FORCE_REFRESH = "no-cache";

    public static String getCacheControlHeader(boolean forceRefresh, long maxAgeIfNotRefreshed) {
        // Example: false with 300 gives "max-age=300", while true ignores the age and gives
        // "no-cache".
        return forceRefresh ? CACHE_CONTROL_FORCE_REFRESH : String.format(Locale.US, CACHE_CONTROL_NO_REFRESH_IF_CACHED, maxAgeIfNotRefreshed);
    }
}

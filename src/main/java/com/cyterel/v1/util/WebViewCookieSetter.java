/*
 * Replaces the WebView cookies with one auth cookie for the given URL, then flushes the change
 * through CookieSyncManager.
 */
package com.cyterel.v1.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.cyterel.model.AuthCookie;

/**
 * Set the WebView auth cookie.
 *
 */
public class WebViewCookieSetter {
    public static void setSessionCookie(
            Context ctx,
            String url,
            AuthCookie cookie) {
        // createInstance must run before CookieSyncManager.getInstance is used for the sync below.
        CookieSyncManager.createInstance(ctx);
        CookieManager cookieManager = CookieManager.getInstance();

        // From API 21 only session cookies are removed; older versions clear every cookie.
        if (Build.VERSION.SDK_INT >= 21) {
            removeCookies(cookieManager);
        } else {
            cookieManager.removeAllCookie();
        }

        cookieManager.setCookie(url, cookie.toString());
        CookieSyncManager.getInstance().sync();
    }

    @TargetApi(21)
    private static void removeCookies(CookieManager cookieManager) {
        cookieManager.removeSessionCookies(null);
    }

}

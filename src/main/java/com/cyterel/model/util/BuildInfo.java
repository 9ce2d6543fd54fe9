/*
 * Reports the installed app's version code and name as strings from the package manager. If the
 * package lookup fails, both fall back to the values held in BuildUtil.
 */
package com.cyterel.model.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version, as the package manager reports it.
 */
public class BuildInfo {

    public static String getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? String.valueOf(BuildUtil.VERSION_CODE) : String.valueOf(info.versionCode);
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A package without a versionName also falls back to BuildUtil.VERSION_NAME.
        return info == null || info.versionName == null ? BuildUtil.VERSION_NAME : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package yields null, which both getters treat as
            // the fallback case.
            return null;
        }
    }
}

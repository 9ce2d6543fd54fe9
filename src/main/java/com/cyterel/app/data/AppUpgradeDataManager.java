/*
 * Runs one-time work when the installed app's version code has grown since the last run. It
 * compares a stored last-seen version with the package's current versionCode. On an increase it
 * tracks analytics events, clears Fresco's image caches and stores the new version. The stored
 * setting is the only state, so once it is written the hooks do not run again for that version.
 */
package com.cyterel.app.data;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.cyterel.analytics.CustomDimension;
import com.cyterel.analytics.CustomDimensionIndex;
import com.cyterel.analytics.CustomDimensionType;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.preferences.AppUpgradeLastAppVersionRun;
import com.cyterel.preferences.core.LongLocalSetting;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AppUpgradeDataManager {

    private final Application application;
    private final LongLocalSetting lastSeenAppVersion;
    private final EventTracker eventTracker;

    @Inject
    public AppUpgradeDataManager(
            Application application,
            @AppUpgradeLastAppVersionRun LongLocalSetting lastSeenAppVersion,
            EventTracker eventTracker
    ) {
        this.application = application;
        this.lastSeenAppVersion = lastSeenAppVersion;
        this.eventTracker = eventTracker;
    }

    /**
     * Synchronized so two concurrent callers cannot both read the old version and run the hooks
     * twice. A failed package lookup throws before anything is tracked or stored.
     */
    public synchronized void upgradeHooksMaybe() throws PackageManager.NameNotFoundException {
        // Defaults to 0 when nothing is stored, so a first run counts as an upgrade: lastSeen 0,
        // current 42 runs the hooks and stores 42.
        long lastSeen = lastSeenAppVersion.get(0L);
        long current = getAppVersion();
        Timber.v("lastSeen[%d] current[%d]", lastSeen, current);

        // Only a strict increase triggers the hooks; an equal or lower version, as after a
        // downgrade, does nothing and keeps the stored value.
        if (lastSeen < current) {

            eventTracker.event(PremiseEvent.APP_UPGRADE_DETECTED)
                    .withDimensions(new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                                    CustomDimensionType.APP_VERSION_FROM_TYPE, "" + lastSeen),
                            new CustomDimension(CustomDimensionIndex.UNKNOWN_GA_INDEX,
                                    CustomDimensionType.APP_VERSION_TO_TYPE, "" + current))
                    .track();

            Fresco.getImagePipeline().clearCaches();
            eventTracker.event(PremiseEvent.APP_UPGRADE_FRESCO_CLEARED).track();

            // Written after the cache clear, so if clearing throws, the version stays unrecorded
            // and the hooks run again on the next call.
            lastSeenAppVersion.set(current);

            eventTracker.event(PremiseEvent.APP_UPGRADE_HOOKS_SUCCESS).track();
        }
    }

    /**
     * Returns the int versionCode, which is widened to long when compared with the stored value.
     */
    private int getAppVersion() throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), 0);
        return packageInfo.versionCode;
    }
}

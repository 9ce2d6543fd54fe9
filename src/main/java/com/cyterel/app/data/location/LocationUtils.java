/*
 * Answers two location-mocking questions: whether mocking is active, and which other installed
 * apps request the mock-location permission. The mock check reads the given Location on API 23 and
 * up, and a secure system setting below that. The app scan is costly, so it runs inside a
 * memoizing supplier that keeps its result for one day. clearData drops that supplier so the next
 * query scans again.
 */
package com.cyterel.app.data.location;

import android.Manifest;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;

import com.cyterel.guava_lite.base.Supplier;
import com.cyterel.guava_lite.base.Suppliers;
import com.cyterel.model.PackageName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class LocationUtils {

    private Application application;
    /**
     * Created lazily by the synchronized getter and reset to null by clearData.
     */
    private Supplier<List<PackageName>> installedAppsWithMockLocationAccessCache = null;

    @Inject
    public LocationUtils(Application application) {
        this.application = application;
    }

    /**
     * Synchronized so that concurrent first calls build only one memoizing supplier.
     */
    private synchronized Supplier<List<PackageName>> getInstalledAppsWithMockLocationAccessCache(){
        if(installedAppsWithMockLocationAccessCache == null){
            installedAppsWithMockLocationAccessCache = Suppliers.memoizeWithExpiration(
                    installedAppsWithMockLocationAccessSupplier(),
                    1, TimeUnit.DAYS);
        }

        return installedAppsWithMockLocationAccessCache;
    }

    public void clearData(){
        installedAppsWithMockLocationAccessCache = null;
    }

    public boolean isMockLocationEnabled(Location lastObservedLocation) {
        boolean isMockLocationEnabled = false;
        // API 23 and up read the flag on the observed fix, so a null location counts as not
        // mocked.
        if (Build.VERSION.SDK_INT >= 23) {
            isMockLocationEnabled = lastObservedLocation != null && lastObservedLocation.isFromMockProvider();
        } else {
            String mockLocationSetting = Settings.Secure.getString(application.getContentResolver(), "mock_location");
            // A missing setting or "0" means off; any other value counts as enabled.
            isMockLocationEnabled = mockLocationSetting != null && !mockLocationSetting.equals("0");
        }
        return isMockLocationEnabled;
    }

    public List<PackageName> installedAppsWithMockLocationAccess() {
        return getInstalledAppsWithMockLocationAccessCache().get();
    }

    private Supplier<List<PackageName>> installedAppsWithMockLocationAccessSupplier(){
        return new Supplier<List<PackageName>>() {
            @Override
            public List<PackageName> get(){

                ArrayList<PackageName> mockPermissionApps = new ArrayList<>();

                PackageManager pm = application.getPackageManager();

                List<ApplicationInfo> packages = null;
                // A failure while listing apps is logged and yields an empty result instead of
                // propagating.
                try {
                    packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
                }catch(RuntimeException e){
                    Timber.e(e,  "Unable to load list of installed applications (should be caused by TransactionTooLargeException)");
                }

                if(packages == null){
                    mockPermissionApps = new ArrayList<>();
                }else {
                    for (ApplicationInfo applicationInfo : packages) {
                        // The app's own package is skipped so it never reports itself.
                        if (!applicationInfo.packageName.equals(application.getPackageName())) {
                            try {
                                // GET_PERMISSIONS fills requestedPermissions, which is null for a
                                // package that requests none. A package removed since the listing
                                // throws NameNotFoundException, which is only logged.
                                PackageInfo packageInfo = pm.getPackageInfo(applicationInfo.packageName, PackageManager.GET_PERMISSIONS);

                                String[] permissions = packageInfo.requestedPermissions;

                                if (permissions != null) {
                                    for (String permission : permissions) {
                                        if (permission.equals(Manifest.permission.ACCESS_MOCK_LOCATION)) {
                                            mockPermissionApps.add(PackageName.create(applicationInfo.packageName));
                                        }
                                    }
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                Timber.e("Got exception %s", e.getMessage());
                            }
                        }
                    }
                }

                // The result is cached for a day, so apps installed in the meantime appear only
                // after expiry or clearData.
                return mockPermissionApps;
            }
        };
    }

}

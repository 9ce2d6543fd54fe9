package com.cyterel.v1.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.cyterel.model.util.BuildUtil;
import com.cyterel.v1.R;

import dagger.ObjectGraph;
import timber.log.Timber;

/**
 * The application: it fills in what BuildUtil tells the rest of the app, plants the log tree and
 * builds the app's object graph, which the screens extend.
 */
public class PremiseApp extends Application implements HasObjectGraph {

    /**
     * System property that points the app at its server; without it, the server_url setting.
     */
    public static final String SERVER_URL_PROPERTY = "premise.server_url";

    private ObjectGraph objectGraph;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Before the content providers start, which build their URIs from the application id.
        BuildUtil.APPLICATION_ID = base.getPackageName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // BuildUtil is filled first, because the DEBUG check below reads it.
        fillBuildUtil();
        if (BuildUtil.DEBUG) {
            Timber.plant(new Timber.DebugTree());
        }
        Fresco.initialize(this);
        // Screens and fragments extend this graph, so it must exist before any of them inject
        // themselves.
        objectGraph = ObjectGraph.create(new PremiseAppModule(this));
        objectGraph.inject(this);
    }

    private void fillBuildUtil() {
        BuildUtil.DEBUG = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // A system property set on the device takes precedence over the resource value.
        BuildUtil.SERVER_URL = System.getProperty(SERVER_URL_PROPERTY, getString(R.string.server_url));
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            BuildUtil.VERSION_CODE = info.versionCode;
            BuildUtil.VERSION_NAME = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "Own package not found");
        }
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }
}

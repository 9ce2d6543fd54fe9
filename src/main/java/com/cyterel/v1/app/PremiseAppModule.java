/*
 * Supplies the app-wide Dagger graph. It wraps the Application and derives resources, connectivity
 * and strings from it. Through qualifier annotations, it tells which activity classes to open for
 * sign-in, a terminated account, location mocking and an inaccurate clock. It includes the server
 * communication and image loader modules. It is created once with the application, and the graph
 * then injects that application.
 */
package com.cyterel.v1.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.amplitude.api.AmplitudeClient;
import com.cyterel.analytics.annotation.GoogleAnalyticsToken;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.ServerCommunicationModule;
import com.cyterel.app.data.annotations.AppLogoRes;
import com.cyterel.app.data.annotations.ForAuth;
import com.cyterel.app.data.annotations.ForErrorHandling;
import com.cyterel.app.data.annotations.ForInaccurateClock;
import com.cyterel.app.data.annotations.ForLocationMocking;
import com.cyterel.app.data.annotations.ForTerminatedAccount;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.InaccurateClockActivity;
import com.cyterel.v1.app.activities.LocationMockingActivity;
import com.cyterel.v1.app.auth.AuthActivity;
import com.cyterel.v1.app.auth.TerminatedAccountActivity;
import com.cyterel.v1.content.TasksProvider;
import com.cyterel.v1.imageloading.ImageLoaderModule;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The app's graph: the data layer's modules, the application, and which screens the data layer
 * sends the worker to.
 */
@Module(
        injects = {PremiseApp.class, DataManager.class, TasksProvider.class},
        includes = {ServerCommunicationModule.class, ImageLoaderModule.class},
        library = true
)
public class PremiseAppModule {

    // The application this graph is built for; the Application-based providers receive it through
    // providesApplication.
    private final Application application;

    public PremiseAppModule(Application application) {
        this.application = application;
    }

    // @Singleton keeps one Application binding for the whole graph, and the providers below take
    // it as a parameter.
    @Provides @Singleton
    public Application providesApplication() {
        return application;
    }

    @Provides
    public Resources providesResources(Application app) {
        return app.getResources();
    }

    @Provides
    public ConnectivityManager providesConnectivityManager(Application app) {
        // getSystemService returns Object, hence the cast; for CONNECTIVITY_SERVICE the object is
        // a ConnectivityManager.
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides @ForAuth
    public Class providesAuthActivityClass() {
        return AuthActivity.class;
    }

    @Provides @ForTerminatedAccount
    public Class providesTerminatedAccountActivityClass() {
        return TerminatedAccountActivity.class;
    }

    @Provides @ForLocationMocking
    public Class providesLocationMockingActivityClass() {
        return LocationMockingActivity.class;
    }

    @Provides @ForInaccurateClock
    public Class providesInaccurateClockActivityClass() {
        return InaccurateClockActivity.class;
    }

    @Provides @ForErrorHandling
    public String providesErrorMessage(Application app) {
        // Not a singleton, so the string is read from the resources again on each injection.
        return app.getString(R.string.generic_error_message);
    }

    @Provides @AppLogoRes
    public int providesAppLogoRes() {
        // Returns a resource id, not a drawable; the AppLogoRes qualifier keeps it apart from any
        // other Integer binding.
        return R.drawable.ic_launcher;
    }

    @Provides @GoogleAnalyticsToken
    public String providesGoogleAnalyticsToken(Application app) {
        return app.getString(R.string.ga_tracking_id);
    }

    @Provides @Singleton
    public AmplitudeClient providesAmplitudeClient() {
        // @Singleton keeps this to one client per graph; without it, each injection would get a
        // new, separate client.
        return new AmplitudeClient();
    }
}

/*
 * Starts the injected auth activity class from the application context, clearing activities above
 * it.
 */
package com.cyterel.app.data;

import android.app.Application;
import android.content.Intent;

import com.cyterel.app.data.annotations.ForAuth;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AuthActivityLauncher {
    private Application application;
    private final Class authActivityClass;

    @Inject
    public AuthActivityLauncher(Application application, @ForAuth Class authActivityClass) {
        this.application = application;
        this.authActivityClass = authActivityClass;
    }

    public void launchLoginActivity() {
        Intent authScreenIntent = new Intent(application, authActivityClass);
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP drops
        // activities above an existing instance of it.
        authScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(authScreenIntent);
    }
}

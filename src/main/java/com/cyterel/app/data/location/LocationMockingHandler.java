/*
 * Opens the activity class injected under ForLocationMocking, starting it from the application
 * context.
 */
package com.cyterel.app.data.location;

import android.app.Application;
import android.content.Intent;

import com.cyterel.app.data.annotations.ForLocationMocking;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocationMockingHandler {

    private Application application;
    private final Class locationMockingClass;

    @Inject
    public LocationMockingHandler(Application application, @ForLocationMocking Class locationMockingClass) {
        this.application = application;
        this.locationMockingClass = locationMockingClass;
    }

    public void showLocationMockingActivity() {
        Intent mockingLocationIntent = new Intent(application, locationMockingClass);
        // NEW_TASK is required when an activity is started from a non-activity context. SINGLE_TOP
        // reuses the screen if it is already on top instead of stacking another.
        mockingLocationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        application.startActivity(mockingLocationIntent);
    }

}

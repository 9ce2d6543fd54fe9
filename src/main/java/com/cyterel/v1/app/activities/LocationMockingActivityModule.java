/*
 * Dagger module that extends the AuthActivityModule graph and makes LocationMockingActivity
 * injectable.
 */
package com.cyterel.v1.app.activities;

import com.cyterel.v1.app.auth.AuthActivityModule;

import dagger.Module;

@Module(
    addsTo = AuthActivityModule.class,
    injects = LocationMockingActivity.class
)
public class LocationMockingActivityModule {
}

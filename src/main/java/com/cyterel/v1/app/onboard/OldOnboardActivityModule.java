/*
 * Dagger module that makes OldOnboardActivity injectable, extending the PremiseAppModule graph and
 * including ActivityModule's bindings.
 */
package com.cyterel.v1.app.onboard;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
        injects = OldOnboardActivity.class,
        addsTo = PremiseAppModule.class,
        includes = ActivityModule.class
)
public class OldOnboardActivityModule {
}

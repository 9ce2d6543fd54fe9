/*
 * Dagger module that makes OnboardActivity injectable, extending the PremiseAppModule graph and
 * including ActivityModule's bindings.
 */
package com.cyterel.v1.app.onboard;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
        injects = OnboardActivity.class,
        addsTo = PremiseAppModule.class,
        includes = ActivityModule.class
)
public class OnboardActivityModule {
}

package com.cyterel.v1.app.launch;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

/**
 * Lets LauncherActivity be injected from the app graph plus ActivityModule.
 */
@Module(
        addsTo = PremiseAppModule.class,
        includes = ActivityModule.class,
        injects = LauncherActivity.class
)
public class LauncherActivityModule {
}

package com.cyterel.v1.app.nag;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

/**
 * Lets NagActivity be injected from the app graph plus ActivityModule.
 */
@Module(
        addsTo = PremiseAppModule.class,
        includes = ActivityModule.class,
        injects = NagActivity.class
)
public class NagActivityModule {
}

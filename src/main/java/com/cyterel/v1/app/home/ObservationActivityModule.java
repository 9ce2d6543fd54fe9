/*
 * Module added to PremiseAppModule's graph that includes ActivityModule's bindings and allows
 * injecting UnsubmittedObservationsActivity.
 */
package com.cyterel.v1.app.home;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
        addsTo = PremiseAppModule.class,
        includes = ActivityModule.class,
        injects = {
               UnsubmittedObservationsActivity.class
        }
)

public class ObservationActivityModule {

}

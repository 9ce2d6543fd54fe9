/*
 * Module added to PremiseAppModule's graph, whose injects list allows injecting HomeActivity's
 * fields.
 */
package com.cyterel.v1.app.home;

import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
        addsTo = PremiseAppModule.class,
        injects = {
                HomeActivity.class
        }
)

public class HomeActivityModule {

}

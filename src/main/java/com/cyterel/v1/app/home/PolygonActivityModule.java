/*
 * Extends PremiseAppModule's graph to inject PolygonActivity, adding no bindings of its own.
 */
package com.cyterel.v1.app.home;

import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
        addsTo = PremiseAppModule.class,
        injects = {
                PolygonActivity.class
        }
)
public class PolygonActivityModule {

}

/*
 * Declares a graph extension for SelectCityActivity that adds to the app graph from
 * PremiseAppModule and pulls in ActivityModule's bindings.
 */
package com.cyterel.v1.app.cityselect;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
        addsTo = PremiseAppModule.class,
        includes = {ActivityModule.class},
        injects = {
                SelectCityActivity.class
        }
)
public class SelectCityActivityModule {
}

/*
 * Module added to PremiseAppModule's graph, whose injects list allows injecting
 * PlaceSpecificCategoryActivity.
 */
package com.cyterel.v1.app.home;

import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
        addsTo = PremiseAppModule.class,
        injects = {
                PlaceSpecificCategoryActivity.class
        }
)

public class CategoryActivityModule {

}

/*
 * Dagger module adding to PremiseAppModule's graph so SearchActivity and TaskSearchActivity can
 * receive member injection.
 */
package com.cyterel.v1.app.search;

import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
        addsTo = PremiseAppModule.class,
        injects = {
                SearchActivity.class,
                TaskSearchActivity.class
        }
)
public class SearchActivityModule {}

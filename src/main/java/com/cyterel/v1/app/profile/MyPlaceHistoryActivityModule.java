/*
 * Dagger module that extends the app-level graph from PremiseAppModule with ActivityModule so that
 * MyPlaceHistoryActivity can be injected.
 */
package com.cyterel.v1.app.profile;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
    addsTo = PremiseAppModule.class ,
    includes = { ActivityModule.class },
    injects = { MyPlaceHistoryActivity.class }
)
public class MyPlaceHistoryActivityModule {}

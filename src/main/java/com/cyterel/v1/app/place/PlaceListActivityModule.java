/*
 * Dagger module that adds to the app module's graph, includes ActivityModule and allows
 * PlaceListActivity to be injected.
 */
package com.cyterel.v1.app.place;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

@dagger.Module(addsTo = PremiseAppModule.class,
    includes = ActivityModule.class,
    injects = { PlaceListActivity.class })
public class PlaceListActivityModule { }

/*
 * Dagger module that adds ProviderAccountEditActivity to the app graph for injection and includes
 * the ActivityModule bindings.
 */
package com.cyterel.v1.app.redeem;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(addsTo = PremiseAppModule.class, injects = ProviderAccountEditActivity.class,
        includes = ActivityModule.class)
public class ProviderAccountEditActivityModule {}

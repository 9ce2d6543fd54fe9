/*
 * Dagger module that extends the app graph with ActivityModule so AuthActivity can be injected; it
 * has no provider methods of its own.
 */
package com.cyterel.v1.app.auth;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
        addsTo = PremiseAppModule.class,
        includes = ActivityModule.class,
        injects = AuthActivity.class
)
public class AuthActivityModule {
}

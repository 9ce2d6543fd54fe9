/*
 * Extends the graph of PremiseAppModule with ActivityModule's bindings and allows injecting
 * PolicyActivity.
 */
package com.cyterel.v1.app.policy;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
    addsTo = PremiseAppModule.class,
    includes = ActivityModule.class,
    injects = PolicyActivity.class
)
public class PolicyActivityModule {
}

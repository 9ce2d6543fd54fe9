/*
 * Extends the graph from PremiseAppModule with ActivityModule's bindings so that
 * PaypalAccountEditActivity can be injected.
 */
package com.cyterel.v1.app.redeem;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
    injects = PaypalAccountEditActivity.class,
    addsTo = PremiseAppModule.class,
    includes = ActivityModule.class
)
public class PaypalAccountEditActivityModule {
}

/*
 * Dagger module that makes OnboardFragment injectable as an extension of the PremiseAppModule
 * graph.
 */
package com.cyterel.v1.app.fragment.redeem;

import com.cyterel.v1.app.PremiseAppModule;
import com.cyterel.v1.app.onboard.OnboardFragment;

import dagger.Module;

@Module(
    addsTo = PremiseAppModule.class,
    injects = OnboardFragment.class
)
public class OnboardFragmentModule {
}

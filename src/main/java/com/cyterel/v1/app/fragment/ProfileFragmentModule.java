/*
 * Dagger module that extends the home activity's graph so ProfileFragment can be injected.
 */
package com.cyterel.v1.app.fragment;

import com.cyterel.v1.app.home.HomeActivityModule;
import com.cyterel.v1.app.profile.ProfileFragment;

import dagger.Module;

@Module(
        addsTo = HomeActivityModule.class,
        injects = ProfileFragment.class
)
public class ProfileFragmentModule {

}

/*
 * Dagger module that adds MyPlacesFragment injection on top of the graph built from
 * ProfileFragmentModule.
 */
package com.cyterel.v1.app.profile;

import com.cyterel.v1.app.fragment.ProfileFragmentModule;

import dagger.Module;

@Module(
    addsTo = ProfileFragmentModule.class,
    injects = {
        MyPlacesFragment.class
    }
)
public class MyPlacesFragmentModule {
}

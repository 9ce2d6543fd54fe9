/*
 * Dagger module that extends the home activity's graph so PlaceListFragment can be injected.
 */
package com.cyterel.v1.app.fragment;

import com.cyterel.v1.app.home.HomeActivityModule;

import dagger.Module;

@Module(
        addsTo = HomeActivityModule.class,
        injects = PlaceListFragment.class
)
public class PlaceListFragmentModule {
    public PlaceListFragmentModule() {
    }
}

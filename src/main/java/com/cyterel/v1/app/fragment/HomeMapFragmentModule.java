/*
 * An empty Dagger module that makes HomeMapFragment injectable by extending HomeActivityModule's
 * graph.
 */
package com.cyterel.v1.app.fragment;

import com.cyterel.v1.app.home.HomeActivityModule;

import dagger.Module;

@Module(injects = HomeMapFragment.class,
        addsTo = HomeActivityModule.class)
public class HomeMapFragmentModule {

}

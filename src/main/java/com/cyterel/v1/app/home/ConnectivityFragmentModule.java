/*
 * Child module of HomeActivityModule's graph, allowing ConnectivityFragment to be injected.
 */
package com.cyterel.v1.app.home;

import dagger.Module;

@Module(
        addsTo = HomeActivityModule.class,
        injects = {
                ConnectivityFragment.class
        }
)

public class ConnectivityFragmentModule {

}

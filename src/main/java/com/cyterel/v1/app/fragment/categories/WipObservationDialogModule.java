/*
 * Lets WipObservationDialog be injected in a graph extending HomeActivityModule's.
 */
package com.cyterel.v1.app.fragment.categories;

import com.cyterel.v1.app.home.HomeActivityModule;

import dagger.Module;

@Module(
        addsTo = HomeActivityModule.class,
        injects = WipObservationDialog.class
)
public class WipObservationDialogModule {
}

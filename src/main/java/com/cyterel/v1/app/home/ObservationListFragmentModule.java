package com.cyterel.v1.app.home;

import com.cyterel.preferences.PreferencesModule;

import dagger.Module;

/**
 * Provides the necessary dependencies for an observation fragment uses.
 */
@Module(
        addsTo = ObservationActivityModule.class,
        includes = PreferencesModule.class,
        injects = {
                UnsubmittedObservationsListFragment.class}
)
public class ObservationListFragmentModule {
}

/*
 * Describes ObservationListFragmentModule to the injection runtime. Its members/ key lets it fill
 * UnsubmittedObservationsListFragment's fields, and its includes array lists PreferencesModule, so
 * preference bindings come along. It declares no static injections, and newModule builds the
 * module instance.
 */
package com.cyterel.v1.app.home;

import com.cyterel.preferences.PreferencesModule;

import dagger.internal.ModuleAdapter;

public final class ObservationListFragmentModule$$ModuleAdapter extends ModuleAdapter<ObservationListFragmentModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.home.UnsubmittedObservationsListFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = { PreferencesModule.class };

  public ObservationListFragmentModule$$ModuleAdapter() {
    super(ObservationListFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true,
        false);
  }

  @Override public ObservationListFragmentModule newModule() {
    return new ObservationListFragmentModule();
  }
}

/*
 * Describes ObservationActivityModule to the injection runtime. Its members/ key lets it fill
 * UnsubmittedObservationsActivity's fields, and its includes array lists ActivityModule, so that
 * module's bindings come along. newModule builds the module instance.
 */
package com.cyterel.v1.app.home;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

public final class ObservationActivityModule$$ModuleAdapter extends ModuleAdapter<ObservationActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.home.UnsubmittedObservationsActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = { ActivityModule.class };

  public ObservationActivityModule$$ModuleAdapter() {
    super(ObservationActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true,
        false);
  }

  @Override public ObservationActivityModule newModule() {
    return new ObservationActivityModule();
  }
}

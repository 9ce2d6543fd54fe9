/*
 * Dagger 1 adapter for WipObservationDialogModule. Its one injects key matches the members key of
 * WipObservationDialog$$InjectAdapter, it includes no modules, and newModule creates the empty
 * module for the graph.
 */
package com.cyterel.v1.app.fragment.categories;

import dagger.internal.ModuleAdapter;

public final class WipObservationDialogModule$$ModuleAdapter extends ModuleAdapter<WipObservationDialogModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.categories.WipObservationDialog", };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] {  };

  public WipObservationDialogModule$$ModuleAdapter() {
    super(WipObservationDialogModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public WipObservationDialogModule newModule() {
    return new WipObservationDialogModule();
  }
}

/*
 * Describes LocationMockingActivityModule to Dagger without reflection. It lists
 * LocationMockingActivity's members key as its single injection root, declares no static
 * injections or includes, and newModule returns a fresh module instance.
 */
package com.cyterel.v1.app.activities;

import dagger.internal.ModuleAdapter;

public final class LocationMockingActivityModule$$ModuleAdapter extends ModuleAdapter<LocationMockingActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.activities.LocationMockingActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public LocationMockingActivityModule$$ModuleAdapter() {
    super(LocationMockingActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public LocationMockingActivityModule newModule() {
    return new LocationMockingActivityModule();
  }
}

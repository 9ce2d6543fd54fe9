/*
 * Registers HomeMapFragmentModule with Dagger, naming HomeMapFragment's members key as its only
 * injection target; newModule creates a fresh, empty module.
 */
package com.cyterel.v1.app.fragment;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link HomeMapFragmentModule}.
 */
public final class HomeMapFragmentModule$$ModuleAdapter extends ModuleAdapter<HomeMapFragmentModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.HomeMapFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public HomeMapFragmentModule$$ModuleAdapter() {
    // No static injections or included modules are declared.
    super(HomeMapFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public HomeMapFragmentModule newModule() {
    return new HomeMapFragmentModule();
  }
}

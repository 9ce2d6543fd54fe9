/*
 * Describes PlaceListFragmentModule to Dagger at runtime: it lists members injection for
 * PlaceListFragment, with no static injections or included modules, and newModule supplies a fresh
 * module instance for the object graph.
 */
package com.cyterel.v1.app.fragment;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for PlaceListFragmentModule.
 */
public final class PlaceListFragmentModule$$ModuleAdapter extends ModuleAdapter<PlaceListFragmentModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.PlaceListFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public PlaceListFragmentModule$$ModuleAdapter() {
    super(PlaceListFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public PlaceListFragmentModule newModule() {
    return new PlaceListFragmentModule();
  }
}

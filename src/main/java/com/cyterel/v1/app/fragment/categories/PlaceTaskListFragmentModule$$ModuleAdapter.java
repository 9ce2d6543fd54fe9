/*
 * Dagger manifest for PlaceTaskListFragmentModule. Its only injectable type is
 * PlaceTaskListFragment's members key, with no static injections or includes, and newModule
 * returns a fresh module instance.
 */
package com.cyterel.v1.app.fragment.categories;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link PlaceTaskListFragmentModule}.
 */
public final class PlaceTaskListFragmentModule$$ModuleAdapter extends ModuleAdapter<PlaceTaskListFragmentModule> {
  private static final String[] INJECTS = {
      "members/com.cyterel.v1.app.fragment.categories.PlaceTaskListFragment",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public PlaceTaskListFragmentModule$$ModuleAdapter() {
    // overrides is false, so these bindings do not replace ones already in the graph.
    super(PlaceTaskListFragmentModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true, false);
  }

  @Override public PlaceTaskListFragmentModule newModule() {
    return new PlaceTaskListFragmentModule();
  }
}

/*
 * Dagger manifest for PlaceTaskFragmentModule. Its only injectable type is PlaceTaskFragment's
 * members key, with no static injections or includes, and newModule returns a fresh, empty module
 * instance.
 */
package com.cyterel.v1.app.fragment.categories;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link PlaceTaskFragmentModule}.
 */
public final class PlaceTaskFragmentModule$$ModuleAdapter extends ModuleAdapter<PlaceTaskFragmentModule> {
  private static final String[] INJECTS = {
      "members/com.cyterel.v1.app.fragment.categories.PlaceTaskFragment",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public PlaceTaskFragmentModule$$ModuleAdapter() {
    // overrides is false, so these bindings do not replace ones already in the graph.
    super(PlaceTaskFragmentModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true, false);
  }

  @Override public PlaceTaskFragmentModule newModule() {
    return new PlaceTaskFragmentModule();
  }
}

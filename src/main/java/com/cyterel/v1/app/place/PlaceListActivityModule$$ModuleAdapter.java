package com.cyterel.v1.app.place;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and provides a mechanism for binding entry points
 * for every module used to plug in a graph.
 */
public final class PlaceListActivityModule$$ModuleAdapter extends ModuleAdapter<PlaceListActivityModule> {
  /**
   * Key for members injection into PlaceListActivity, matching the adapter's members key.
   */
  private static final String[] INJECTS = {
      "members/com.cyterel.v1.app.place.PlaceListActivity",
  };

  /**
   * There are no static fields to inject.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
      ActivityModule.class,
  };

  public PlaceListActivityModule$$ModuleAdapter() {
    super(PlaceListActivityModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        true /*complete*/,
        false /*library*/);
  }

  @Override
  public PlaceListActivityModule newModule() {
    return new PlaceListActivityModule();
  }
}

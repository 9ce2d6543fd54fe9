/*
 * Describes SelectCityActivityModule to the Dagger graph. The graph reads three things from the
 * constructor: the members key of SelectCityActivity, which this module may inject, the included
 * ActivityModule, and the module flags. It then calls newModule for the instance.
 */
package com.cyterel.v1.app.cityselect;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link SelectCityActivityModule}.
 */
public final class SelectCityActivityModule$$ModuleAdapter extends ModuleAdapter<SelectCityActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.cityselect.SelectCityActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { ActivityModule.class, };

  public SelectCityActivityModule$$ModuleAdapter() {
    // The booleans follow ModuleAdapter's parameter order: overrides false, complete true, library
    // false.
    super(SelectCityActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES,
        true, false);
  }

  @Override public SelectCityActivityModule newModule() {
    return new SelectCityActivityModule();
  }
}

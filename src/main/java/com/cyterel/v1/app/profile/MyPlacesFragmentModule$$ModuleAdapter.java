/*
 * Dagger module descriptor for MyPlacesFragmentModule. It declares no provider methods and no
 * includes, lists MyPlacesFragment's members as its one injection target, and newModule returns a
 * fresh module.
 */
package com.cyterel.v1.app.profile;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link MyPlacesFragmentModule}.
 */
public final class MyPlacesFragmentModule$$ModuleAdapter extends ModuleAdapter<MyPlacesFragmentModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.profile.MyPlacesFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public MyPlacesFragmentModule$$ModuleAdapter() {
    // The flags mark the module as not overriding other bindings, complete, and not a library.
    super(MyPlacesFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public MyPlacesFragmentModule newModule() {
    return new MyPlacesFragmentModule();
  }
}

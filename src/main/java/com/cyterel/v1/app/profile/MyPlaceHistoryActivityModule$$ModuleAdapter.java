/*
 * Dagger module descriptor for MyPlaceHistoryActivityModule. It declares no provider methods,
 * lists MyPlaceHistoryActivity's members as its one injection target and includes ActivityModule;
 * newModule creates the module instance.
 */
package com.cyterel.v1.app.profile;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link MyPlaceHistoryActivityModule}.
 */
public final class MyPlaceHistoryActivityModule$$ModuleAdapter extends ModuleAdapter<MyPlaceHistoryActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.profile.MyPlaceHistoryActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { ActivityModule.class };

  public MyPlaceHistoryActivityModule$$ModuleAdapter() {
    // The flags mark the module as not overriding other bindings, complete, and not a library.
    super(MyPlaceHistoryActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public MyPlaceHistoryActivityModule newModule() {
    return new MyPlaceHistoryActivityModule();
  }
}

/*
 * Describes LauncherActivityModule to Dagger's runtime. It serves members injection of
 * LauncherActivity and pulls in ActivityModule's bindings, has no static injections, and newModule
 * makes the instance the graph uses.
 */
package com.cyterel.v1.app.launch;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of the entry points of {@link LauncherActivityModule}.
 */
public final class LauncherActivityModule$$ModuleAdapter extends ModuleAdapter<LauncherActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.launch.LauncherActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { ActivityModule.class };

  public LauncherActivityModule$$ModuleAdapter() {
    // Passed as not overriding, complete and not a library.
    super(LauncherActivityModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override public LauncherActivityModule newModule() {
    return new LauncherActivityModule();
  }
}

/*
 * Describes NagActivityModule to Dagger's runtime. It serves members injection of NagActivity and
 * pulls in ActivityModule, has no static injections, and newModule supplies the module instance.
 */
package com.cyterel.v1.app.nag;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of the entry points of {@link NagActivityModule}.
 */
public final class NagActivityModule$$ModuleAdapter extends ModuleAdapter<NagActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.nag.NagActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { ActivityModule.class };

  public NagActivityModule$$ModuleAdapter() {
    // Passed as not overriding, complete and not a library.
    super(NagActivityModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override public NagActivityModule newModule() {
    return new NagActivityModule();
  }
}

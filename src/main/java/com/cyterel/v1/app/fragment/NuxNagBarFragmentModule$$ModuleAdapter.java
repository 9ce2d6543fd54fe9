/*
 * Describes NuxNagBarFragmentModule to Dagger at runtime: it lists members injection for
 * NuxNagBarFragment, with no static injections or included modules, and newModule creates the
 * module instance the object graph uses.
 */
package com.cyterel.v1.app.fragment;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for NuxNagBarFragmentModule.
 */
public final class NuxNagBarFragmentModule$$ModuleAdapter extends ModuleAdapter<NuxNagBarFragmentModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.NuxNagBarFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public NuxNagBarFragmentModule$$ModuleAdapter() {
    super(NuxNagBarFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public NuxNagBarFragmentModule newModule() {
    return new NuxNagBarFragmentModule();
  }
}

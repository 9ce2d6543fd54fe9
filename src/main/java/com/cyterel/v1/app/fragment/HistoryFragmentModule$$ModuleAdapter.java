/*
 * Describes HistoryFragmentModule to Dagger's runtime. It registers the members key of
 * HistoryTabFragment as the module's only injectable entry point. It declares no static injections
 * and no included modules, and newModule creates a fresh module instance on each call.
 */
package com.cyterel.v1.app.fragment;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for HistoryFragmentModule.
 */
public final class HistoryFragmentModule$$ModuleAdapter extends ModuleAdapter<HistoryFragmentModule> {
  /**
   * The "members/" prefix names the members-injection binding for the fragment's fields. It does
   * not name a constructor binding.
   */
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.HistoryTabFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public HistoryFragmentModule$$ModuleAdapter() {
    super(HistoryFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public HistoryFragmentModule newModule() {
    return new HistoryFragmentModule();
  }
}

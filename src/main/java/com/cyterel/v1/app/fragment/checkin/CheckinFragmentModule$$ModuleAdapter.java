/*
 * Describes CheckinFragmentModule to Dagger: its only injection entry point is the CheckinFragment
 * members key, it has no static injections or included modules, and newModule creates the module
 * instance.
 */
package com.cyterel.v1.app.fragment.checkin;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and plugin points.
 */
public final class CheckinFragmentModule$$ModuleAdapter extends ModuleAdapter<CheckinFragmentModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.checkin.CheckinFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };
  public CheckinFragmentModule$$ModuleAdapter() {
    super(CheckinFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
  @Override public CheckinFragmentModule newModule() {
    return new CheckinFragmentModule();
  }
}

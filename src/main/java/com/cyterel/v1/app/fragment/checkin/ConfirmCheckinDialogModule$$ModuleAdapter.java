/*
 * Describes ConfirmCheckinDialogModule to Dagger: its only injection entry point is the
 * ConfirmCheckinDialog members key, it has no static injections or included modules, and newModule
 * creates the module instance.
 */
package com.cyterel.v1.app.fragment.checkin;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and plugin points.
 */
public final class ConfirmCheckinDialogModule$$ModuleAdapter extends ModuleAdapter<ConfirmCheckinDialogModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.checkin.ConfirmCheckinDialog", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };
  public ConfirmCheckinDialogModule$$ModuleAdapter() {
    super(ConfirmCheckinDialogModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
  @Override public ConfirmCheckinDialogModule newModule() {
    return new ConfirmCheckinDialogModule();
  }
}

package com.cyterel.v1.app.fragment.checkin;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code ForceCheckinDialogModule}.
 *
 * <ul>
 *   <li>{@code injects}: members/com.cyterel.v1.app.fragment.checkin.ForceCheckinDialog
 *   <li>no static injections
 *   <li>no static methods
 *   <li>no included modules
 * </ul>
 */
public final class ForceCheckinDialogModule$$ModuleAdapter extends ModuleAdapter<ForceCheckinDialogModule> {
  /**
   * Must match the members key requested in ForceCheckinDialog$$InjectAdapter.
   */
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.checkin.ForceCheckinDialog", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ForceCheckinDialogModule$$ModuleAdapter() {
    // Passes the manifest lists with no static injections and no included modules; the module
    // itself holds no state.
    super(ForceCheckinDialogModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public ForceCheckinDialogModule newModule() {
    return new ForceCheckinDialogModule();
  }
}

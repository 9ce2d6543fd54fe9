/*
 * Describes LowMemoryAlertDialogModule to the injection runtime. Its members/ key names
 * LowMemoryDialog as the class it may fill, it declares no static injections or includes, and
 * newModule builds the module.
 */
package com.cyterel.v1.app.home;

import dagger.internal.ModuleAdapter;

public final class LowMemoryAlertDialogModule$$ModuleAdapter extends ModuleAdapter<LowMemoryAlertDialogModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.home.LowMemoryDialog" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public LowMemoryAlertDialogModule$$ModuleAdapter() {
    super(LowMemoryAlertDialogModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true,
        false);
  }

  @Override public LowMemoryAlertDialogModule newModule() {
    return new LowMemoryAlertDialogModule();
  }
}

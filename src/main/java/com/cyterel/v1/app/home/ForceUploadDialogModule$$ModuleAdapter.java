/*
 * Describes ForceUploadDialogModule to the injection runtime. Its members/ key lets it fill
 * ForceUploadDialog's fields, it declares no static injections or includes, and newModule builds
 * the module.
 */
package com.cyterel.v1.app.home;

import dagger.internal.ModuleAdapter;

public final class ForceUploadDialogModule$$ModuleAdapter extends ModuleAdapter<ForceUploadDialogModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.home.ForceUploadDialog" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ForceUploadDialogModule$$ModuleAdapter() {
    super(ForceUploadDialogModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true,
        false);
  }

  @Override public ForceUploadDialogModule newModule() {
    return new ForceUploadDialogModule();
  }
}

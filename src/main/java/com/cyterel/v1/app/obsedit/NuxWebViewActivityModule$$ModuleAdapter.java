/*
 * Describes NuxWebViewActivityModule to Dagger's runtime. It lists the activity's members key as
 * its only injection target, includes ActivityModule, declares no static injections and creates
 * instances through newModule.
 */
package com.cyterel.v1.app.obsedit;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and plugin entry points.
 */
public final class NuxWebViewActivityModule$$ModuleAdapter extends ModuleAdapter<NuxWebViewActivityModule> {
  /**
   * Same key format as the members binding key that the activity's inject adapter registers.
   */
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.obsedit.NuxWebViewActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = { ActivityModule.class, };

  public NuxWebViewActivityModule$$ModuleAdapter() {
    super(NuxWebViewActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public NuxWebViewActivityModule newModule() {
    return new NuxWebViewActivityModule();
  }
}

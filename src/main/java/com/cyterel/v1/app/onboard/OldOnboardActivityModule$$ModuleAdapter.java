/*
 * Dagger runtime adapter for OldOnboardActivityModule. It records that the module injects
 * OldOnboardActivity members, has no static injections and includes ActivityModule. newModule
 * creates instances with the no-argument constructor.
 */
package com.cyterel.v1.app.onboard;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

public final class OldOnboardActivityModule$$ModuleAdapter extends ModuleAdapter<OldOnboardActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.onboard.OldOnboardActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      ActivityModule.class, };

  public OldOnboardActivityModule$$ModuleAdapter() {
    super(OldOnboardActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public OldOnboardActivityModule newModule() {
    return new OldOnboardActivityModule();
  }
}

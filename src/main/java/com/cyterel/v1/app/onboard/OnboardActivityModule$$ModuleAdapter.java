/*
 * Dagger runtime adapter for OnboardActivityModule. It records that the module injects
 * OnboardActivity members, has no static injections and includes ActivityModule. newModule builds
 * instances with the no-argument constructor.
 */
package com.cyterel.v1.app.onboard;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

public final class OnboardActivityModule$$ModuleAdapter extends ModuleAdapter<OnboardActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.onboard.OnboardActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      ActivityModule.class, };

  public OnboardActivityModule$$ModuleAdapter() {
    super(OnboardActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public OnboardActivityModule newModule() {
    return new OnboardActivityModule();
  }
}

/*
 * Describes OnboardingCompleteDialogModule to Dagger's runtime: which members it may inject, its
 * flags, and how an instance of it is made.
 */
package com.cyterel.v1.app.onboard;

import dagger.internal.ModuleAdapter;

public final class OnboardingCompleteDialogModule$$ModuleAdapter extends ModuleAdapter<OnboardingCompleteDialogModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.onboard.OnboardingCompleteDialog", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public OnboardingCompleteDialogModule$$ModuleAdapter() {
    // The flags mark the module as non-overriding, complete and not a library.
    super(OnboardingCompleteDialogModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public OnboardingCompleteDialogModule newModule() {
    return new OnboardingCompleteDialogModule();
  }
}

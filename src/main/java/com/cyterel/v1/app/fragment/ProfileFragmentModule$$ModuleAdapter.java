/*
 * Describes ProfileFragmentModule to Dagger at runtime, listing members injection for
 * ProfileFragment from the profile package, with no static injections or included modules;
 * newModule returns a new module instance.
 */
package com.cyterel.v1.app.fragment;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for ProfileFragmentModule.
 */
public final class ProfileFragmentModule$$ModuleAdapter extends ModuleAdapter<ProfileFragmentModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.profile.ProfileFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ProfileFragmentModule$$ModuleAdapter() {
    super(ProfileFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public ProfileFragmentModule newModule() {
    return new ProfileFragmentModule();
  }
}

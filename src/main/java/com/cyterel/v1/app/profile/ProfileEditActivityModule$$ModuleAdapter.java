/*
 * Describes ProfileEditActivityModule to the injector. It declares ProfileEditActivity's members
 * as the one injected type, no static injections and ActivityModule as an include, and newModule
 * creates the module instance.
 */
package com.cyterel.v1.app.profile;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for ProfileEditActivityModule.
 */
public final class ProfileEditActivityModule$$ModuleAdapter extends ModuleAdapter<ProfileEditActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.profile.ProfileEditActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = { ActivityModule.class, };

  public ProfileEditActivityModule$$ModuleAdapter() {
    // The flags mark the module as not overriding, complete and not a library.
    super(ProfileEditActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public ProfileEditActivityModule newModule() {
    return new ProfileEditActivityModule();
  }
}

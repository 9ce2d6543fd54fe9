/*
 * Describes AuthActivityModule to Dagger at run time. Its single injects entry is AuthActivity's
 * members key, it includes ActivityModule, it has no static injections, and newModule builds the
 * module with its no-argument constructor.
 */
package com.cyterel.v1.app.auth;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for AuthActivityModule.
 */
public final class AuthActivityModule$$ModuleAdapter extends ModuleAdapter<AuthActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.auth.AuthActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { ActivityModule.class, };

  public AuthActivityModule$$ModuleAdapter() {
    super(AuthActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public AuthActivityModule newModule() {
    return new AuthActivityModule();
  }
}

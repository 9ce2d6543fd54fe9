/*
 * Provides FacebookSessionManager to a Dagger 1 graph through its no-argument constructor; it has
 * no dependencies, so there is nothing to attach, and the false singleton flag makes each get
 * return a new instance.
 */
package com.cyterel.app.data;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * ConstructorInjector for {@link com.cyterel.app.data.FacebookSessionManager}.
 */
public final class FacebookSessionManager$$InjectAdapter extends Binding<FacebookSessionManager> implements Provider<FacebookSessionManager> {

  public FacebookSessionManager$$InjectAdapter() {
    super("com.cyterel.app.data.FacebookSessionManager", "members/com.cyterel.app.data.FacebookSessionManager", false, FacebookSessionManager.class);
  }

  @Override public FacebookSessionManager get() {
    FacebookSessionManager result = new FacebookSessionManager();
    return result;
  }

}

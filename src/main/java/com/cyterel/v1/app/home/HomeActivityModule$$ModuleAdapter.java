/*
 * Describes HomeActivityModule to the injection runtime. Its members/ key lets it fill
 * HomeActivity's fields, it declares no static injections or includes, and newModule builds the
 * module.
 */
package com.cyterel.v1.app.home;

import dagger.internal.ModuleAdapter;

public final class HomeActivityModule$$ModuleAdapter extends ModuleAdapter<HomeActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.home.HomeActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public HomeActivityModule$$ModuleAdapter() {
    super(HomeActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true,
        false);
  }

  @Override public HomeActivityModule newModule() {
    return new HomeActivityModule();
  }
}

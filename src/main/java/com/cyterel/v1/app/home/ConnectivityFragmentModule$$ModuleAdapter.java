/*
 * Describes ConnectivityFragmentModule to the injection runtime. Its members/ key lets it fill
 * ConnectivityFragment's fields, it declares no static injections or includes, and newModule
 * builds the module instance.
 */
package com.cyterel.v1.app.home;

import dagger.internal.ModuleAdapter;

public final class ConnectivityFragmentModule$$ModuleAdapter extends ModuleAdapter<ConnectivityFragmentModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.home.ConnectivityFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ConnectivityFragmentModule$$ModuleAdapter() {
    super(ConnectivityFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true,
        false);
  }

  @Override public ConnectivityFragmentModule newModule() {
    return new ConnectivityFragmentModule();
  }
}

/*
 * Describes NotificationCardFragmentModule to the graph at runtime. It may inject the members of
 * NotificationCardFragment and has no static injections or included modules. newModule creates the
 * module instance the graph uses.
 */
package com.cyterel.v1.app.redeem;

import dagger.internal.ModuleAdapter;

public final class NotificationCardFragmentModule$$ModuleAdapter extends ModuleAdapter<NotificationCardFragmentModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.redeem.NotificationCardFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public NotificationCardFragmentModule$$ModuleAdapter() {
    super(com.cyterel.v1.app.redeem.NotificationCardFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public NotificationCardFragmentModule newModule() {
    return new NotificationCardFragmentModule();
  }
}

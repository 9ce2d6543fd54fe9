/*
 * Describes PolicyActivityModule to Dagger: PolicyActivity is injectable, there are no static
 * injections, and ActivityModule is included. newModule creates the module instance when the graph
 * is built.
 */
package com.cyterel.v1.app.policy;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

public final class PolicyActivityModule$$ModuleAdapter extends ModuleAdapter<PolicyActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.policy.PolicyActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = { ActivityModule.class, };

  public PolicyActivityModule$$ModuleAdapter() {
    super(PolicyActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public PolicyActivityModule newModule() {
    return new PolicyActivityModule();
  }
}

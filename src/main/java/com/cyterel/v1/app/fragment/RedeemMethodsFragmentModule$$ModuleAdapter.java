/*
 * Describes RedeemMethodsFragmentModule to Dagger: it injects members of RedeemMethodsFragment,
 * has no static injections or included modules, and newModule returns a fresh instance.
 */
package com.cyterel.v1.app.fragment;

import dagger.internal.ModuleAdapter;

/**
 * Adapts {@link RedeemMethodsFragmentModule} for Dagger.
 */
public final class RedeemMethodsFragmentModule$$ModuleAdapter extends ModuleAdapter<RedeemMethodsFragmentModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.RedeemMethodsFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
    
  };

  public RedeemMethodsFragmentModule$$ModuleAdapter() {
    // The flags mark the module as not overriding, complete and not a library.
    super(RedeemMethodsFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public RedeemMethodsFragmentModule newModule() {
    return new RedeemMethodsFragmentModule();
  }
}

/*
 * Describes RedeemFragmentModule to Dagger: it injects members of RedeemFragment, declares no
 * static injections or included modules, and newModule creates a fresh instance.
 */
package com.cyterel.v1.app.fragment;

import dagger.internal.ModuleAdapter;

/**
 * Adapts {@link RedeemFragmentModule} for Dagger.
 */
public final class RedeemFragmentModule$$ModuleAdapter extends ModuleAdapter<RedeemFragmentModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.RedeemFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
    
  };

  public RedeemFragmentModule$$ModuleAdapter() {
    // The flags mark the module as not overriding, complete and not a library.
    super(RedeemFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public RedeemFragmentModule newModule() {
    return new RedeemFragmentModule();
  }
}

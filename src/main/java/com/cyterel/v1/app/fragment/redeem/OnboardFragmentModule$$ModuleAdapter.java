package com.cyterel.v1.app.fragment.redeem;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code OnboardFragmentModule}.
 *
 * <ul>
 *   <li>{@code injects}: members/com.cyterel.v1.app.onboard.OnboardFragment
 *   <li>no static injections
 *   <li>no static methods
 *   <li>no included modules
 * </ul>
 */
public final class OnboardFragmentModule$$ModuleAdapter extends ModuleAdapter<OnboardFragmentModule> {
  /**
   * The key names OnboardFragment's members; moving or renaming that class needs this string
   * updated.
   */
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.onboard.OnboardFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public OnboardFragmentModule$$ModuleAdapter() {
    super(OnboardFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public OnboardFragmentModule newModule() {
    // The module has no fields or provider methods, so a fresh instance is all it needs.
    return new OnboardFragmentModule();
  }
}

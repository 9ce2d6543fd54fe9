/*
 * Registers SubCategoriesFragmentModule with Dagger at runtime. It can inject the members of
 * SubCategoriesFragment, includes no other modules, and newModule builds a fresh instance.
 */
package com.cyterel.v1.app.fragment.categories;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for SubCategoriesFragmentModule.
 */
public final class SubCategoriesFragmentModule$$ModuleAdapter extends ModuleAdapter<SubCategoriesFragmentModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.categories.SubCategoriesFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
  };

  public SubCategoriesFragmentModule$$ModuleAdapter() {
    // Uses the same flags as the activity module: not overriding, complete, and not a library.
    super(SubCategoriesFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public SubCategoriesFragmentModule newModule() {
    return new SubCategoriesFragmentModule();
  }
}

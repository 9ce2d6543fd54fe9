/*
 * Registers SubcategoriesListFragmentModule with Dagger at runtime. It can inject
 * SubCategoriesListFragment's members, includes no other modules, and newModule builds a fresh
 * instance.
 */
package com.cyterel.v1.app.fragment.categories;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for SubcategoriesListFragmentModule.
 */
public final class SubcategoriesListFragmentModule$$ModuleAdapter extends ModuleAdapter<SubcategoriesListFragmentModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.categories.SubCategoriesListFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
  };

  public SubcategoriesListFragmentModule$$ModuleAdapter() {
    // The flags mark the module as not overriding, complete, and not a library module.
    super(SubcategoriesListFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public SubcategoriesListFragmentModule newModule() {
    return new SubcategoriesListFragmentModule();
  }
}

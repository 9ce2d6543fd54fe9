/*
 * Describes CategoriesFragmentModule to Dagger: CategoriesFragment members are its only injection
 * target, it has no static injections or included modules, and newModule returns a fresh module
 * instance each call.
 */
package com.cyterel.v1.app.fragment.categories;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for {@link CategoriesFragmentModule}.
 */
public final class CategoriesFragmentModule$$ModuleAdapter extends ModuleAdapter<CategoriesFragmentModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.categories.CategoriesFragment",  };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public CategoriesFragmentModule$$ModuleAdapter() {
    super(CategoriesFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public CategoriesFragmentModule newModule() {
    return new CategoriesFragmentModule();
  }
}

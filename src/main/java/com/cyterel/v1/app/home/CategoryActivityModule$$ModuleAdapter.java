/*
 * Describes CategoryActivityModule to the injection runtime. Its single members/ key lets it fill
 * PlaceSpecificCategoryActivity's fields, it declares no static injections or includes, and
 * newModule builds a fresh module instance.
 */
package com.cyterel.v1.app.home;

import dagger.internal.ModuleAdapter;

public final class CategoryActivityModule$$ModuleAdapter extends ModuleAdapter<CategoryActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.home.PlaceSpecificCategoryActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public CategoryActivityModule$$ModuleAdapter() {
    super(CategoryActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true,
        false);
  }

  @Override public CategoryActivityModule newModule() {
    return new CategoryActivityModule();
  }
}

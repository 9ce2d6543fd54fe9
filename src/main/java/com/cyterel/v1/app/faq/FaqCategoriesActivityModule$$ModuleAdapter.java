/*
 * Describes FaqCategoriesActivityModule to the Dagger graph. It may inject FaqCategoriesActivity's
 * members and includes ActivityModule, and newModule creates the instance the graph uses.
 */
package com.cyterel.v1.app.faq;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link FaqCategoriesActivityModule}.
 */
public final class FaqCategoriesActivityModule$$ModuleAdapter extends ModuleAdapter<FaqCategoriesActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.faq.FaqCategoriesActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { ActivityModule.class, };

  public FaqCategoriesActivityModule$$ModuleAdapter() {
    // Booleans in ModuleAdapter order: overrides false, complete true, library false.
    super(FaqCategoriesActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES,
        true, false);
  }

  @Override public FaqCategoriesActivityModule newModule() {
    return new FaqCategoriesActivityModule();
  }
}

/*
 * Registers SubCategoriesActivityModule with Dagger at runtime: the one class whose members it
 * injects, the two modules it pulls in, and how newModule builds an instance.
 */
package com.cyterel.v1.app.fragment.categories;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.imageloading.ImageLoaderModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for SubCategoriesActivityModule.
 */
public final class SubCategoriesActivityModule$$ModuleAdapter extends ModuleAdapter<SubCategoriesActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.categories.SubCategoriesActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      ActivityModule.class, ImageLoaderModule.class,
  };

  public SubCategoriesActivityModule$$ModuleAdapter() {
    // The flags mark the module as not overriding other bindings, as complete, and as not a
    // library module.
    super(SubCategoriesActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public SubCategoriesActivityModule newModule() {
    return new SubCategoriesActivityModule();
  }
}

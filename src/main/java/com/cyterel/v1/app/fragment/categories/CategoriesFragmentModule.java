package com.cyterel.v1.app.fragment.categories;

import com.cyterel.v1.app.home.HomeActivityModule;

import dagger.Module;

/**
 * Dagger module for CategoriesFragment
 */
@Module(addsTo = HomeActivityModule.class, injects = {
        CategoriesFragment.class,
})
public class CategoriesFragmentModule {
}

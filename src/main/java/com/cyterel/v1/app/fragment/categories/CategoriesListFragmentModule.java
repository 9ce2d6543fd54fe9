package com.cyterel.v1.app.fragment.categories;

import com.cyterel.v1.app.home.HomeActivityModule;

/**
 * The module declares no provides methods. The fragment's DataManager and FrescoImageLoader must
 * come from the graph built with HomeActivityModule.
 */
@dagger.Module(
        addsTo = HomeActivityModule.class,
        injects = CategoriesListFragment.class
)
public class CategoriesListFragmentModule {
    // **[START CONSTRUCTORS AND STATIC FACTORIES]** //
    public CategoriesListFragmentModule() {
    }
    // **[END CONSTRUCTORS AND STATIC FACTORIES]** //
}

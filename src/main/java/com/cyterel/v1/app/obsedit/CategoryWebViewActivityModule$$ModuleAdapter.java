/*
 * Describes CategoryWebViewActivityModule to Dagger 1 without reflection. It lists
 * CategoryWebViewActivity members injection as the module's entry point, includes ActivityModule,
 * leaves static injections empty, and flags the module as complete, not overriding and not a
 * library. newModule simply constructs the empty module class.
 */
package com.cyterel.v1.app.obsedit;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

public final class CategoryWebViewActivityModule$$ModuleAdapter extends ModuleAdapter<CategoryWebViewActivityModule> {
    private static final String[] INJECTS = { "members/com.cyterel.v1.app.obsedit.CategoryWebViewActivity" };
    private static final Class<?>[] STATIC_INJECTIONS = new Class[] { };
    private static final Class<?>[] INCLUDES = new Class<?>[] {
            ActivityModule.class,
    };

    public CategoryWebViewActivityModule$$ModuleAdapter() {
        super(CategoryWebViewActivityModule.class, INJECTS, STATIC_INJECTIONS,
                false /*overrides*/,
                INCLUDES,
                true /*complete*/,
                false /*library*/);
    }

    @Override
    public CategoryWebViewActivityModule newModule() {
        return new CategoryWebViewActivityModule();
    }
}

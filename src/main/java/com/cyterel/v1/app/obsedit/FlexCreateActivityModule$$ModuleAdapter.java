/*
 * Describes FlexCreateActivityModule to Dagger 1. FlexCreateActivity members injection is its
 * single entry point, ActivityModule is included and static injections are empty. The module is
 * flagged complete, not overriding and not a library, and newModule just constructs the empty
 * module class.
 */
package com.cyterel.v1.app.obsedit;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

public final class FlexCreateActivityModule$$ModuleAdapter extends ModuleAdapter<FlexCreateActivityModule> {
    private static final String[] INJECTS = { "members/com.cyterel.v1.app.obsedit.FlexCreateActivity" };
    private static final Class<?>[] STATIC_INJECTIONS = new Class[] { };
    private static final Class<?>[] INCLUDES = new Class<?>[] {
      ActivityModule.class,
};

    public FlexCreateActivityModule$$ModuleAdapter() {
        super(FlexCreateActivityModule.class, INJECTS, STATIC_INJECTIONS,
                false /*overrides*/,
                INCLUDES,
                true /*complete*/,
                false /*library*/);
    }

    @Override
    public FlexCreateActivityModule newModule() {
        return new FlexCreateActivityModule();
    }
}

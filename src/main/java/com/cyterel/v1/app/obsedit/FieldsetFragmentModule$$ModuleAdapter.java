/*
 * Describes FieldsetFragmentModule to Dagger 1. Its only entry point is FieldsetFragment members
 * injection, it includes no other modules, and its static injections are empty. It is flagged
 * complete and neither overriding nor a library, and newModule constructs the empty module.
 */
package com.cyterel.v1.app.obsedit;

import dagger.internal.ModuleAdapter;

public final class FieldsetFragmentModule$$ModuleAdapter extends ModuleAdapter<FieldsetFragmentModule> {
    private static final String[] INJECTS = { "members/com.cyterel.v1.app.obsedit.FieldsetFragment" };
    private static final Class<?>[] STATIC_INJECTIONS = new Class[] { };
    private static final Class<?>[] INCLUDES = new Class<?>[] {
    };

    public FieldsetFragmentModule$$ModuleAdapter() {
        super(FieldsetFragmentModule.class, INJECTS, STATIC_INJECTIONS,
                false /*overrides*/,
                INCLUDES,
                true /*complete*/,
                false /*library*/);
    }

    @Override
    public FieldsetFragmentModule newModule() {
        return new FieldsetFragmentModule();
    }
}

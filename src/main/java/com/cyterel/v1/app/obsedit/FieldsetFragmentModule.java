/*
 * Extends the FlexCreateActivityModule graph so FieldsetFragment instances can be field-injected.
 */
package com.cyterel.v1.app.obsedit;

import dagger.Module;

@Module(
        addsTo = FlexCreateActivityModule.class,
        injects = {
                FieldsetFragment.class
        }
)
public class FieldsetFragmentModule {
}

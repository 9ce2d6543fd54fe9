/*
 * Activity-level graph extension for FlexCreateActivity on top of the application module that also
 * includes ActivityModule's bindings; FieldsetFragmentModule builds on it.
 */
package com.cyterel.v1.app.obsedit;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
        includes = ActivityModule.class,
        addsTo = PremiseAppModule.class,
        injects = {
                FlexCreateActivity.class
        }
)
public class FlexCreateActivityModule {
}

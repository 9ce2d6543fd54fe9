/*
 * Activity-level graph extension for CategoryWebViewActivity, built on the application module and
 * pulling in ActivityModule's bindings.
 */
package com.cyterel.v1.app.obsedit;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
        includes = ActivityModule.class,
        addsTo = PremiseAppModule.class,
        injects = {
                CategoryWebViewActivity.class
        }
)
public class CategoryWebViewActivityModule {
}

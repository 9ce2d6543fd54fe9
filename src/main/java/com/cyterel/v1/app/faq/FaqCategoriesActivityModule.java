/*
 * Extends the app graph with ActivityModule's bindings so FaqCategoriesActivity, which returns
 * this module from getActivityModule, can be injected.
 */
package com.cyterel.v1.app.faq;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
        addsTo = PremiseAppModule.class,
        includes = {ActivityModule.class},
        injects = {
                FaqCategoriesActivity.class
        }
)
public class FaqCategoriesActivityModule {
}

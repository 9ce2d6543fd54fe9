/*
 * Dagger module that adds ActivityModule's bindings onto PremiseAppModule's graph so
 * FaqWebViewActivity can be injected.
 */
package com.cyterel.v1.app.faq;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(injects = FaqWebViewActivity.class,
        addsTo = PremiseAppModule.class,
        includes = ActivityModule.class)
public class FaqWebViewActivityModule {
}

/*
 * Dagger module that extends the graph built from PremiseAppModule with ActivityModule's bindings,
 * so FaqCategoryQuestionListActivity can be field-injected.
 */
package com.cyterel.v1.app.faq;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(injects = FaqCategoryQuestionListActivity.class,
        addsTo = PremiseAppModule.class,
        includes = ActivityModule.class)
public class FaqCategoryQuestionListActivityModule {
}

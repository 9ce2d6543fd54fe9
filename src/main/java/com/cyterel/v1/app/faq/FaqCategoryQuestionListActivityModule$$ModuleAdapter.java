/*
 * Describes FaqCategoryQuestionListActivityModule to Dagger's runtime. It lists the one key the
 * module serves, includes ActivityModule, declares no static injections, and creates a fresh
 * module instance on each newModule call.
 */
package com.cyterel.v1.app.faq;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

public final class FaqCategoryQuestionListActivityModule$$ModuleAdapter extends ModuleAdapter<FaqCategoryQuestionListActivityModule> {
  /**
   * The "members/" prefix asks for field injection into an existing activity rather than for
   * construction of one.
   */
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.faq.FaqCategoryQuestionListActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { ActivityModule.class, };

  public FaqCategoryQuestionListActivityModule$$ModuleAdapter() {
    super(FaqCategoryQuestionListActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public FaqCategoryQuestionListActivityModule newModule() {
    return new FaqCategoryQuestionListActivityModule();
  }
}

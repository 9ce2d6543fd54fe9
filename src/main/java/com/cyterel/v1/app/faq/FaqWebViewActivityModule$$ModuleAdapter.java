/*
 * Describes FaqWebViewActivityModule to Dagger's runtime. It serves member injection of
 * FaqWebViewActivity, includes ActivityModule, declares no static injections and builds a new
 * module on each newModule call.
 */
package com.cyterel.v1.app.faq;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

public final class FaqWebViewActivityModule$$ModuleAdapter extends ModuleAdapter<FaqWebViewActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.faq.FaqWebViewActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { ActivityModule.class, };

  public FaqWebViewActivityModule$$ModuleAdapter() {
    super(FaqWebViewActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public FaqWebViewActivityModule newModule() {
    return new FaqWebViewActivityModule();
  }
}

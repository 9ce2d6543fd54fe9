/*
 * Describes SearchActivityModule to Dagger: it lists SearchActivity and TaskSearchActivity as the
 * classes whose members the module injects, declares no static injections or includes, and builds
 * the module instance through newModule.
 */
package com.cyterel.v1.app.search;

import dagger.internal.ModuleAdapter;

public final class SearchActivityModule$$ModuleAdapter extends ModuleAdapter<SearchActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.search.SearchActivity", "members/com.cyterel.v1.app.search.TaskSearchActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SearchActivityModule$$ModuleAdapter() {
    super(SearchActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public SearchActivityModule newModule() {
    return new SearchActivityModule();
  }
}

package com.cyterel.v1.app.search;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and bindings used to inject the members of {@link SearchFragment} and its supertypes.
 */
public final class SearchFragmentModule$$ModuleAdapter extends ModuleAdapter<SearchFragmentModule> {
  /**
   * The members key of SearchFragment, the same key its inject adapter declares.
   */
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.search.SearchFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public SearchFragmentModule$$ModuleAdapter() {
    // The module has no static injections and no included modules.
    super(SearchFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public SearchFragmentModule newModule() {
    return new SearchFragmentModule();
  }
}

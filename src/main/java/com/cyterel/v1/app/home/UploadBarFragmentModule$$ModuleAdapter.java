/*
 * Describes UploadBarFragmentModule to Dagger's runtime. It serves a single members-injection key,
 * the fields of UploadBarFragment, with no static injections and no included modules, and
 * newModule makes the instance.
 */
package com.cyterel.v1.app.home;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of the entry points of {@link UploadBarFragmentModule}.
 */
public final class UploadBarFragmentModule$$ModuleAdapter extends ModuleAdapter<UploadBarFragmentModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.home.UploadBarFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {  };

  public UploadBarFragmentModule$$ModuleAdapter() {
    // The flags passed mean the module does not override other bindings, is complete, and is not a
    // library.
    super(UploadBarFragmentModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override public UploadBarFragmentModule newModule() {
    return new UploadBarFragmentModule();
  }
}

/*
 * Describes TaskFragmentModule to Dagger: it injects members of TaskFragment, has no static
 * injections or includes, and newModule returns a fresh instance.
 */
package com.cyterel.v1.app.fragment;

import dagger.internal.ModuleAdapter;

/**
 * Adapts {@link TaskFragmentModule} for Dagger.
 */
public final class TaskFragmentModule$$ModuleAdapter extends ModuleAdapter<TaskFragmentModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.TaskFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
    
  };

  public TaskFragmentModule$$ModuleAdapter() {
    // The flags mark the module as not overriding, complete and not a library.
    super(TaskFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public TaskFragmentModule newModule() {
    return new TaskFragmentModule();
  }
}

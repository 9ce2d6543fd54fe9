/*
 * Dagger 1 adapter for TaskListModule that lists TaskListFragment's members key and includes
 * PreferencesModule; TaskListModule's addsTo parent isn't recorded here.
 */
package com.cyterel.v1.app.fragment.categories;

import com.cyterel.preferences.PreferencesModule;

import dagger.internal.ModuleAdapter;

public final class TaskListModule$$ModuleAdapter extends ModuleAdapter<TaskListModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.categories.TaskListFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] { PreferencesModule.class };

  public TaskListModule$$ModuleAdapter() {
    // Same flag order as the other adapters: not overriding, complete, not a library.
    super(TaskListModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public TaskListModule newModule() {
    return new TaskListModule();
  }
}

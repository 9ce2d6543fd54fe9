/*
 * Adapter that describes TaskActivityModule to Dagger 1 at runtime. It carries the members keys
 * the module may inject, the modules it includes and its flags, and newModule builds the module
 * instance when a graph is made.
 */
package com.cyterel.v1.app.fragment.categories;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

public final class TaskActivityModule$$ModuleAdapter extends ModuleAdapter<TaskActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.categories.TaskActivityFromSubcategory", "members/com.cyterel.v1.app.fragment.categories.TaskActivityFromTop", "members/com.cyterel.v1.app.fragment.categories.TaskActivityFromLink", "members/com.cyterel.v1.app.fragment.categories.TaskActivityFromSearch", "members/com.cyterel.v1.app.fragment.categories.TaskActivityFromWebView", };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] { ActivityModule.class };

  public TaskActivityModule$$ModuleAdapter() {
    // Arguments follow ModuleAdapter's order: no static injections, overrides false, includes
    // ActivityModule, complete true, library false.
    super(TaskActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public TaskActivityModule newModule() {
    return new TaskActivityModule();
  }
}

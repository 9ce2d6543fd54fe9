package com.cyterel.v1.app.fragment.categories;

import com.cyterel.preferences.PreferencesModule;

import dagger.Module;

/**
 * Dependency injection module for {@link TaskListFragment}.
 */
@Module(
        addsTo = TaskActivityModule.class,
        includes = {
                PreferencesModule.class
        },
        injects = TaskListFragment.class
)
public class TaskListModule {
}

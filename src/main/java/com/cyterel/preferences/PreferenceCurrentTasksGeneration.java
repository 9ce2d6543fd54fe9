/*
 * Runtime-retained qualifier that selects the StringLocalSetting stored under
 * current_tasks_generation.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PreferenceCurrentTasksGeneration {}

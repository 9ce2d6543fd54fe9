/*
 * Runtime-retained qualifier that picks the TaskId-to-Integer MapLocalSetting kept under
 * captures_against_current_tasks_generation.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface CapturesAgainstCurrentTasksGeneration {}

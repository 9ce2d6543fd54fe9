/*
 * Runtime-retained qualifier that selects the LongLocalSetting kept under
 * clock_inaccuracy_tolerance.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ClockInaccuracyTolerance {}

/*
 * Runtime-retained qualifier that selects the BooleanLocalSetting stored under has_been_onboarded.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PreferenceHasBeenOnboarded {}

/*
 * Runtime-retained injection qualifier that tells apart bindings of the same type by this name.
 */
package com.cyterel.preferences.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface LastUploadReminderTimePrefernece {
}

/*
 * Runtime-retained qualifier that selects the LongLocalSetting under
 * gcm_last_app_version_registered.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface GcmLastAppVersionRegistered {}

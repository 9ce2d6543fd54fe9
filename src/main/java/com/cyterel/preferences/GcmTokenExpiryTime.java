/*
 * Runtime-retained qualifier that selects the LongLocalSetting stored under
 * gcm_last_registration_expiry_time.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface GcmTokenExpiryTime {}

/*
 * Runtime-retained qualifier that selects the LongLocalSetting stored under
 * last_confirm_checkin_time.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface LastConfirmCheckinTime {}

/*
 * Runtime-retained qualifier that selects the JacksonLocalSetting of Username under
 * impersonate_user_uuid.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ImpersonateUsername {}

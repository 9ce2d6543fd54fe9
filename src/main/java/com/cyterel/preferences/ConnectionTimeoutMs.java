/*
 * Runtime-retained qualifier that selects the LongLocalSetting stored under connection_timeout_ms.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ConnectionTimeoutMs {}

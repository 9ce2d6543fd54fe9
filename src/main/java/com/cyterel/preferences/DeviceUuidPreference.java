/*
 * Runtime-retained javax.inject qualifier for telling apart injected bindings that share a type.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface DeviceUuidPreference {}

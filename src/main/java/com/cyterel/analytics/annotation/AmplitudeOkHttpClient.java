/*
 * Runtime-retained qualifier annotation that tells one injected binding apart from others of its
 * type.
 */
package com.cyterel.analytics.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AmplitudeOkHttpClient {
}

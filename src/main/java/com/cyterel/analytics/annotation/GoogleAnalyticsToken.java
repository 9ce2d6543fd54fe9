/*
 * Runtime-retained injection qualifier telling one binding apart from others of its type.
 */
package com.cyterel.analytics.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface GoogleAnalyticsToken {
}

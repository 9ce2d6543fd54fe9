package com.cyterel.v1.app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * This way to get a resource string specifically meant to represent the application's name,
 * which may or may not be the same as the default resource string for R.string.app_name
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PremiseAppNameRes {}

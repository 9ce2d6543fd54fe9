package com.cyterel.app.data.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Internal OkHttpClient to use internally in the Data Module.
 */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface DataModuleOkHttpClient {}

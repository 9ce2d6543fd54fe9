package com.cyterel.app.data.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Runs everything on the same thread */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ForImmediate {
}

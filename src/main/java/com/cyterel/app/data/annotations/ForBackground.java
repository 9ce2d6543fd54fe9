package com.cyterel.app.data.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Seperate schedulers for io events */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ForBackground {
}

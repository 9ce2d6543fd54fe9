package com.cyterel.app.data.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Used to differentiate between a particular SU array logic */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface SUArray {
}

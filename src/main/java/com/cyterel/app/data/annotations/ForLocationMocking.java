/*
 * Runtime-retained javax.inject qualifier that tells same-typed bindings apart; it declares no
 * members.
 */
package com.cyterel.app.data.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ForLocationMocking {
}

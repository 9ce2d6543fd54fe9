package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for RPC profiling preference.
 *
 */

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface RpcProfiling {
}

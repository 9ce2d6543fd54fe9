package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the write timeout in ms.
 *
 */

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface WriteTimeoutMs {
}

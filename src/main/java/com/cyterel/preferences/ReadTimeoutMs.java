package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the read timeout in ms.
 *
 */

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ReadTimeoutMs {
}

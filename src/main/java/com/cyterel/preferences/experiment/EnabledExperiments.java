package com.cyterel.preferences.experiment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the enabled experiments returned by the back end.
 *
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface EnabledExperiments {
}

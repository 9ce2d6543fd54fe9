package com.cyterel.preferences.experiment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the experiment overrides set by the developer.
 *
 */

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface EnabledExperimentsOverride {
}

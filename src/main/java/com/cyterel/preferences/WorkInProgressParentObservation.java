package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifer for preference containing the id of the observation we're currently working on.
 *
 */

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface WorkInProgressParentObservation {
}

package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for preference containing the currently logged in user.
 *
 */

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface UsernameSetting {
}

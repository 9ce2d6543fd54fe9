package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for task campaign ids preference.
 *
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface TaskCampaignIds {}

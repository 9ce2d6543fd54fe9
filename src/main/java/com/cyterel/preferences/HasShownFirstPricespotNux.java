/*
 * Runtime-retained qualifier that selects the BooleanLocalSetting stored under
 * has_shown_first_pricespot_nux.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface HasShownFirstPricespotNux {}

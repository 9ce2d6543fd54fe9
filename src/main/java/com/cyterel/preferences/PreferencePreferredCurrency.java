/*
 * Runtime-retained qualifier that selects the StringLocalSetting stored under preferred_currency.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PreferencePreferredCurrency {}

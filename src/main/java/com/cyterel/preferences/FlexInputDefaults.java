/*
 * Runtime-retained qualifier that selects the FieldId-to-String MapLocalSetting under
 * flex_input_defaults.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface FlexInputDefaults {}

/*
 * Runtime-retained qualifier that selects the StringLocalSetting under
 * last_documented_checkin_place_id.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface LastDocumentedCheckInPlaceId {}

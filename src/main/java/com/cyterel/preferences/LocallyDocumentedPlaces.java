/*
 * Runtime-retained qualifier that selects the PlaceUuid CollectionLocalSetting under
 * locally_documented_places.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface LocallyDocumentedPlaces {}

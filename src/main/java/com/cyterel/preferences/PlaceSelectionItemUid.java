/*
 * Runtime-retained qualifier that selects the ItemUid JacksonLocalSetting under
 * place_selection_item_uid.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PlaceSelectionItemUid {}

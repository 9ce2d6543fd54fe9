/*
 * Exposes a Set view over a CollectionLocalSetting that shares the same preferences and key. The
 * stored format is exactly the collection's list format, and conversion to and from HashSet
 * happens on each call.
 */
package com.cyterel.preferences.core;

import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SetLocalSetting<T> extends AbstractLocalSetting<Set<T>> {

    private CollectionLocalSetting<T> underlyingLocalSetting;

    public SetLocalSetting(final SharedPreferences preferences, final String key, final ObjectMapper mapper, final Class<T> valueClazz) {
        super(preferences, key);

        // Same preferences and key as this setting, so both read and write one stored string.
        underlyingLocalSetting = new CollectionLocalSetting<>(preferences, key, mapper, valueClazz);
    }

    @Override
    protected Set<T> doGet() {
        // An empty list is the default handed to the collection setting, and copying into a
        // HashSet removes any duplicate elements.
        return new HashSet<T>(underlyingLocalSetting.get(new ArrayList<T>()));
    }

    @Override
    public void set(Set<T> value) {
        ArrayList<T> listObjects = new ArrayList<T>(value);
        underlyingLocalSetting.set(listObjects);
    }
}

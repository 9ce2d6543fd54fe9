/*
 * Stores a single object as one JSON string in SharedPreferences, using the supplied ObjectMapper
 * and target class. doGet yields null when the key is missing, empty or fails to parse. set
 * serializes the whole value, and any error is logged rather than thrown.
 */
package com.cyterel.preferences.core;

import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.util.StringUtil;

import timber.log.Timber;

public class JacksonLocalSetting<T> extends AbstractLocalSetting<T> {

    private final ObjectMapper objectMapper;
    private final Class<T> clazz;

    public JacksonLocalSetting(SharedPreferences preferences, String key, ObjectMapper objectMapper, Class<T> clazz) {
        super(preferences, key);

        this.objectMapper = objectMapper;
        this.clazz = clazz;
    }

    @Override
    protected T doGet() {
        T obj = null;
        String objectString = preferences.getString(key, null);
        // Empty and absent strings are skipped without calling Jackson, so both give null.
        if (!StringUtil.isNullOrEmpty(objectString)) {
            try {
                obj = objectMapper.readValue(objectString, clazz);
            } catch (Throwable t) {
                Timber.e(t, "Error getting object from preferences");
            }
        }
        return obj;
    }

    @Override
    public void set(T value) {
        try {
            String objectString = objectMapper.writeValueAsString(value);
            apply(preferences.edit().putString(key, objectString));
        } catch (Throwable t) {
            Timber.e(t, "Unable to write setting");
        }
    }

    public Optional<T> getOptional() {
        // Passes null as the default and wraps the result with fromNullable, so no stored value is
        // expected to surface as an empty Optional.
        return Optional.fromNullable(get(null));
    }
}

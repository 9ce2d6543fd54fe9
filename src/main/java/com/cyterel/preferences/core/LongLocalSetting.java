/*
 * Keeps a Long under one preferences key. set(null) removes the key, so get then returns the
 * caller's default rather than 0.
 */
package com.cyterel.preferences.core;

import android.content.SharedPreferences;

/**
 * A Long kept in SharedPreferences under one key.
 */
public class LongLocalSetting extends AbstractLocalSetting<Long> {

    public LongLocalSetting(SharedPreferences preferences, String key) {
        super(preferences, key);
    }

    @Override
    protected Long doGet() {
        // get reaches this only when contains(key) is true.
        return preferences.getLong(key, 0L);
    }

    @Override
    public void set(Long value) {
        if (value == null) {
            remove();
        } else {
            apply(preferences.edit().putLong(key, value));
        }
    }
}

/*
 * Keeps a Boolean under one preferences key. set(null) removes the key, and a stored value is
 * written through apply.
 */
package com.cyterel.preferences.core;

import android.content.SharedPreferences;

/**
 * A Boolean kept in SharedPreferences under one key.
 */
public class BooleanLocalSetting extends AbstractLocalSetting<Boolean> {

    public BooleanLocalSetting(SharedPreferences preferences, String key) {
        super(preferences, key);
    }

    @Override
    protected Boolean doGet() {
        // get calls this only once the key exists.
        return preferences.getBoolean(key, false);
    }

    @Override
    public void set(Boolean value) {
        if (value == null) {
            remove();
        } else {
            apply(preferences.edit().putBoolean(key, value));
        }
    }
}

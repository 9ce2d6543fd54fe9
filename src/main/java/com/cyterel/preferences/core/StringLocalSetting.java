/*
 * Keeps a String under one preferences key. set(null) removes the key instead of storing null.
 */
package com.cyterel.preferences.core;

import android.content.SharedPreferences;

/**
 * A String kept in SharedPreferences under one key.
 */
public class StringLocalSetting extends AbstractLocalSetting<String> {

    public StringLocalSetting(SharedPreferences preferences, String key) {
        super(preferences, key);
    }

    @Override
    protected String doGet() {
        // A stored empty string comes back as it is; only a missing or null value makes get use
        // the caller's default.
        return preferences.getString(key, null);
    }

    @Override
    public void set(String value) {
        if (value == null) {
            remove();
        } else {
            apply(preferences.edit().putString(key, value));
        }
    }
}

package com.cyterel.preferences.core;

import android.content.SharedPreferences;

/**
 * Base of the settings kept in SharedPreferences under one key: a subclass reads the stored value
 * and writes a new one; a missing value reads as the caller's default.
 */
public abstract class AbstractLocalSetting<T> implements LocalSetting<T> {

    protected final SharedPreferences preferences;
    protected final String key;

    protected AbstractLocalSetting(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    /**
     * The stored value, or null when there is none or it can't be read.
     */
    protected abstract T doGet();

    @Override
    public T get(T defaultValue) {
        // The contains check comes first because the subclass readers use their own fallbacks,
        // such as false or 0, which would hide a missing key.
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        T value = doGet();
        return value != null ? value : defaultValue;
    }

    @Override
    public void remove() {
        apply(preferences.edit().remove(key));
    }

    protected void apply(SharedPreferences.Editor editor) {
        // apply writes to disk asynchronously. Reads in the same process see the new value at
        // once.
        editor.apply();
    }
}

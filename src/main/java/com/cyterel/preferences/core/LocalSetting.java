/*
 * Typed get, set and remove contract for one stored preference value.
 */
package com.cyterel.preferences.core;

public interface LocalSetting<T> {

    T get(T defaultValue);

    void set(T value);

    void remove();
}

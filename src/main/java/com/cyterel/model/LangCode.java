/*
 * Wrapper for a language code that accepts only two-character input, stored upper-cased.
 */
package com.cyterel.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Locale;

import auto.parcel.AutoParcel;

/**
 * i.e. "EN"
 */
@AutoParcel
public abstract class LangCode extends WrappedStringAutogen {

    @JsonCreator
    public static @Nullable LangCode create(final String string) {
        // Null or any other length yields null, so "en" becomes "EN" while "eng" gives null.
        return (string!= null && string.length() == 2) ? new AutoParcel_LangCode(string.toUpperCase(Locale.ENGLISH)) : null;
    }
}

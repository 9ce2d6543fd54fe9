/*
 * Null-tolerant helpers for Android text input: they parse text into an Optional Double, test
 * strings, wrappers and editor contents for emptiness, and read an EditText's contents as a
 * String.
 */
package com.cyterel.model.util;

import android.text.Editable;
import android.widget.EditText;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.WrappedStringAutogen;

/**
 * Utilities for Strings, and WrappedStrings.
 */
public class StringUtil {
    /**
     * Yields an Optional double from a String.
     */
    public static Optional<Double> asOptionalDouble(String doubleStr) {
        final Optional<Double> tomato;

        try {
            // Text that Double.valueOf cannot parse, such as "abc", yields absent instead of
            // throwing, while "1e3" gives 1000.0.
            tomato = Optional.of(Double.valueOf(doubleStr));
        } catch (NumberFormatException e) {
            return Optional.absent();
        }

        return tomato;
    }

    /**
     * Yields an Optional double from a WrappedStringAutogen. Handles null values robustly.
     */
    public static Optional<Double> asOptionalDouble(WrappedStringAutogen doubleStr) {
        // A null wrapper or null contents short-circuit to absent before any parsing.
        return (doubleStr == null || doubleStr.string() == null) ? Optional.<Double>absent() : asOptionalDouble(doubleStr.string());
    }

    public static boolean isNullOrEmpty(String dsc) {
        return dsc == null || dsc.isEmpty();
    }

    public static boolean isNullOrEmpty(CharSequence val) {
        return val == null || val.toString() == null || val.toString().isEmpty();
    }

    public static boolean isNullOrEmpty(Editable dsc) {
        // Checks the length directly instead of converting the editor contents to a String.
        return dsc == null || dsc.length() <= 0;
    }

    public static boolean isNullOrEmpty(WrappedStringAutogen dsc) {
        return dsc == null || dsc.string() == null || dsc.string().isEmpty();
    }

    public static String getEditableText(EditText priceEditText) {
        final String value;
        if (priceEditText != null) {
            Editable editableText = priceEditText.getEditableText();
            // Returns null both when the view is null and when it has no editable text.
            value = (editableText != null) ? editableText.toString() : null;
        } else {
            value = null;
        }
        return value;
    }
}

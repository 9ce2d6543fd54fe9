/*
 * Shows and hides the soft keyboard through an InputMethodManager fetched once from the
 * Application.
 */
package com.cyterel.v1.util;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import javax.inject.Inject;

public class KeyboardUtil {
    private final InputMethodManager inputMethodManager;

    @Inject
    public KeyboardUtil(Application application) {
        inputMethodManager = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void showKeyboard(EditText view) {
        // Focus is requested first because the input method only shows for the view that holds
        // focus.
        view.requestFocus();
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void showKeyboardForced(EditText view) {
        view.requestFocus();
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, unlike SHOW_IMPLICIT
        // above.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public void hideKeyboard(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}

/*
 * Binds the check-in button and search text field of TaskSearchActivity from a source view, wiring
 * the button's clicks to onCheckinClicked, and nulls both fields on reset.
 */
package com.cyterel.v1.app.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class TaskSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TaskSearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkin_button, "field 'checkInButton' and method 'onCheckinClicked'");
    target.checkInButton = (Button) view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap opens the check-in flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheckinClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.search_edit_text, "field 'searchQueryEditText'");
    target.searchQueryEditText = (EditText) view;
  }

  public static void reset(TaskSearchActivity target) {
    target.checkInButton = null;
    target.searchQueryEditText = null;
  }
}

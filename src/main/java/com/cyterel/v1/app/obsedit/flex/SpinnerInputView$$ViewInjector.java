/*
 * Fills SpinnerInputView's spinner by id after the base input view's fields are bound, and reset
 * clears it after the base fields.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class SpinnerInputView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.obsedit.flex.SpinnerInputView target, Object source) {
    BaseInputView$$ViewInjector.inject(finder, target, source);
    View view;
    // A source without this id fails here, naming the quoted field.
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = (Spinner) view;
  }

  public static void reset(com.cyterel.v1.app.obsedit.flex.SpinnerInputView target) {
    BaseInputView$$ViewInjector.reset(target);
    target.spinner = null;
  }
}

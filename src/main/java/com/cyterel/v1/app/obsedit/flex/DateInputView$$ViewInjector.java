/*
 * Binds a DateInputView to its layout. It runs the base-class bindings first, then stores the
 * selected-date text view in a field and sends taps on the date container to onClickContainer.
 * reset undoes the field binding.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class DateInputView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.obsedit.flex.DateInputView target, Object source) {
    BaseInputView$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a layout without these views stops at bind time instead of failing later on a null field.
    view = finder.findRequiredView(source, R.id.selected_date_text, "field 'selectedDateText'");
    target.selectedDateText = (TextView) view;
    view = finder.findRequiredView(source, R.id.date_container, "method 'onClickContainer'");
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens at most one
    // picker dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickContainer();
        }
      });
  }
  public static void reset(com.cyterel.v1.app.obsedit.flex.DateInputView target) {
    BaseInputView$$ViewInjector.reset(target);
    // Clearing the field after the base reset drops the reference to the inflated text view.
    target.selectedDateText = null;
  }
}

/*
 * Binds the container and radio button of a PhotoRadioButtonView and wires debounced taps: the row
 * goes to rowClicked and the button to radioChecked. reset nulls both fields, so the view's next
 * attach binds and builds everything again.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class PhotoRadioButtonView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final PhotoRadioButtonView target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.container, "field 'container' and method 'rowClicked'");
    target.container = (LinearLayout) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rowClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_button, "field 'radioButton' and method 'radioChecked'");
    target.radioButton = (RadioButton) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.radioChecked(p0);
      }
    });
  }

  public static void reset(PhotoRadioButtonView target) {
    target.container = null;
    target.radioButton = null;
  }
}

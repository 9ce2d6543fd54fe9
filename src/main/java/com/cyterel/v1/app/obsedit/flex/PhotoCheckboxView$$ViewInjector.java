/*
 * Binds the container and checkbox fields of a PhotoCheckboxView and routes debounced taps on each
 * to its click method. reset clears both fields.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class PhotoCheckboxView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final PhotoCheckboxView target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing; taps on the row go
    // to labelClicked.
    view = finder.findRequiredView(source, R.id.container, "field 'container' and method 'labelClicked'");
    target.container = (LinearLayout) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.labelClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox' and method 'checkboxClicked'");
    target.checkBox = (CheckBox) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkboxClicked(p0);
      }
    });
  }

  public static void reset(PhotoCheckboxView target) {
    // Once container is null again, PhotoCheckboxView treats its next attach as the first one and
    // builds its label again.
    target.container = null;
    target.checkBox = null;
  }
}

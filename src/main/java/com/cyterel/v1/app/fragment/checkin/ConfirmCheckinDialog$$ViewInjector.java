/*
 * Binds the place name TextView to its field and wires two action views to the dialog's click
 * handlers. Lookups go through the finder, which is expected to fail when an id is missing.
 */
package com.cyterel.v1.app.fragment.checkin;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class ConfirmCheckinDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConfirmCheckinDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.place_name, "field 'placeNameText'");
    target.placeNameText = (TextView) view;
    // main_action is bound only to a method and never stored in a field, which is why reset clears
    // only placeNameText.
    view = finder.findRequiredView(source, R.id.main_action, "method 'onButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.secondary_action, "method 'onDismissClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDismissClicked();
        }
      });
  }

  public static void reset(ConfirmCheckinDialog target) {
    target.placeNameText = null;
  }
}

/*
 * Wires the go_to_settings view of a LocationMockingActivity to its showSettings method through a
 * debouncing click listener. findRequiredView fails if the view is absent, and reset is empty
 * because no view is stored on the target.
 */
package com.cyterel.v1.app.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class LocationMockingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LocationMockingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_to_settings, "method 'showSettings'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showSettings();
        }
      });
  }

  public static void reset(LocationMockingActivity target) {
  }
}

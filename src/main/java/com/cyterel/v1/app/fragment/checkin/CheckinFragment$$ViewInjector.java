/*
 * Binds the views of CheckinFragment's layout to the fragment's fields and wires four of them to
 * click handlers. inject looks up each id in source through the finder. The finder is expected to
 * fail when an id is absent, and the description string names the field and method for that error.
 * reset nulls all six view fields so the fragment holds no views once its view hierarchy is gone.
 */
package com.cyterel.v1.app.fragment.checkin;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class CheckinFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CheckinFragment target, Object source) {
    View view;
    // The same local view is reused for each lookup, and each result is stored before the next
    // lookup replaces it.
    view = finder.findRequiredView(source, R.id.checkin_button, "field 'checkinButton' and method 'onClickCheckin'");
    target.checkinButton = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, so one quick
    // double tap does not start two check-ins.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickCheckin();
        }
      });
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onClickSearch'");
    target.searchButton = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.stop_button, "field 'stopButton' and method 'onClickStop'");
    target.stopButton = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickStop();
        }
      });
    view = finder.findRequiredView(source, R.id.state_label, "field 'stateLabel'");
    // The state_label view must be a TextView, or this cast throws.
    target.stateLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.ic_location, "field 'locationIcon'");
    target.locationIcon = view;
    view = finder.findRequiredView(source, R.id.dismiss_x, "field 'dismissX' and method 'onClickDismiss'");
    target.dismissX = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickDismiss();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on views that are no longer referenced.
   */
  public static void reset(CheckinFragment target) {
    target.checkinButton = null;
    target.searchButton = null;
    target.stopButton = null;
    target.stateLabel = null;
    target.locationIcon = null;
    target.dismissX = null;
  }
}

/*
 * Binds NuxNagBarFragment to its inflated views by id: inject fills the bar container and prompt
 * text fields and routes start-button clicks through a debouncing listener to onNuxButtonClicked,
 * and reset nulls those two fields.
 */
package com.cyterel.v1.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class NuxNagBarFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.fragment.NuxNagBarFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nux_nag_bar_container, "field 'nuxNagBar'");
    target.nuxNagBar = view;
    view = finder.findRequiredView(source, R.id.start_nux_text, "field 'startNuxText'");
    target.startNuxText = (android.widget.TextView) view;
    // The button is kept in no field, so reset has only two fields to clear.
    view = finder.findRequiredView(source, R.id.start_nux_button, "method 'onNuxButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onNuxButtonClicked();
      }
    });
  }

  public static void reset(com.cyterel.v1.app.fragment.NuxNagBarFragment target) {
    target.nuxNagBar = null;
    target.startNuxText = null;
  }
}

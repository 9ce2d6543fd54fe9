/*
 * Binds the fragment's two view fields from an inflated layout and clears them again. inject looks
 * up each id through finder as a required view, so a layout missing either id fails at that call
 * instead of leaving a null field. reset sets both fields to null so the views can be released.
 */
package com.cyterel.v1.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class HistoryTabFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.fragment.HistoryTabFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_redeem, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.summary_row_view_container, "field 'rowContainer'");
    target.rowContainer = (ViewGroup) view;
  }

  public static void reset(com.cyterel.v1.app.fragment.HistoryTabFragment target) {
    target.swipeRefresh = null;
    target.rowContainer = null;
  }
}

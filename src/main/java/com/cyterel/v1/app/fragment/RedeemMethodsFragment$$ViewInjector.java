/*
 * Binds the four views of the redeem methods layout into RedeemMethodsFragment and routes list row
 * taps to its onItemClicked. inject must run on an inflated layout, and reset clears the same four
 * fields when the view goes away.
 */
package com.cyterel.v1.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;
import com.cyterel.v1.app.view.GenericErrorView;

public class RedeemMethodsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RedeemMethodsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generic_error_view, "field 'genericErrorView'");
    target.genericErrorView = (GenericErrorView) view;
    // findRequiredView fails with this description if the id is absent from the layout, instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.payment_provider_list, "field 'providerListView' and method 'onItemClicked'");
    target.providerListView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the tapped position is forwarded; the clicked view and the row id are dropped.
          target.onItemClicked(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.swipe_refresh_redeem, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    target.footer = (TextView) view;
  }

  public static void reset(RedeemMethodsFragment target) {
    target.genericErrorView = null;
    target.providerListView = null;
    target.swipeRefresh = null;
    target.footer = null;
  }
}

/*
 * Binds the view's list by id and routes each item click to transactionClicked with the clicked
 * row's position, ignoring the row view and id. reset clears the list reference but leaves the
 * click listener set on the list.
 */
package com.cyterel.v1.app.redeem;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class TransactionsDrillInView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TransactionsDrillInView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.transactions_drill_in_list_view, "field 'transactionsListView' and method 'transactionClicked'");
    target.transactionsListView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.transactionClicked(p2);
        }
      });
  }

  public static void reset(TransactionsDrillInView target) {
    target.transactionsListView = null;
  }
}

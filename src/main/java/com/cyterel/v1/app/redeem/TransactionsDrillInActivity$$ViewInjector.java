/*
 * Binds the activity's mainView to the drill-in view by id; findRequiredView throws if the id is
 * absent from the layout, and reset clears the reference.
 */
package com.cyterel.v1.app.redeem;

import android.view.View;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class TransactionsDrillInActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TransactionsDrillInActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.transactions_drill_in_view, "field 'mainView'");
    target.mainView = (TransactionsDrillInView) view;
  }

  public static void reset(TransactionsDrillInActivity target) {
    target.mainView = null;
  }
}

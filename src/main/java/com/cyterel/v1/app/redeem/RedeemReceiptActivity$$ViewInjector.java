/*
 * Binds RedeemReceiptActivity's views and click handler from a layout source. inject looks up each
 * required view by id, casts it into the activity's field and wires the done button, and reset
 * clears those fields again.
 */
package com.cyterel.v1.app.redeem;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;
import com.cyterel.v1.app.view.CloudBackground;
import com.cyterel.v1.app.view.ParachuteView;

public class RedeemReceiptActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RedeemReceiptActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.parachute_icon, "field 'parachuteView'");
    target.parachuteView = (ParachuteView) view;
    view = finder.findRequiredView(source, R.id.cloud_background, "field 'cloudBackground'");
    target.cloudBackground = (CloudBackground) view;
    view = finder.findRequiredView(source, R.id.play_store_rate, "field 'ratePlayStore'");
    target.ratePlayStore = (TextView) view;
    // The done button is not stored in a field; only its debounced click listener is kept, and it
    // forwards each click to onClickDone on the target.
    view = finder.findRequiredView(source, R.id.topup_done_button, "method 'onClickDone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickDone();
        }
      });
  }

  /**
   * Clears only the three view fields; the listener set on the done button stays attached to that
   * view.
   */
  public static void reset(RedeemReceiptActivity target) {
    target.parachuteView = null;
    target.cloudBackground = null;
    target.ratePlayStore = null;
  }
}

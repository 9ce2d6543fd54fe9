/*
 * Binds NotificationCardFragment's container and text fields to views found under the given
 * source, and wires the dismiss button to the fragment's dismissClicked. inject runs once the
 * fragment's view exists. reset clears only the two view fields and leaves the click listener on
 * the dismiss view.
 */
package com.cyterel.v1.app.redeem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class NotificationCardFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.redeem.NotificationCardFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.card_container, "field 'cardContainer'");
    target.cardContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.card_text, "field 'cardText'");
    target.cardText = (TextView) view;
    view = finder.findRequiredView(source, R.id.dismiss, "method 'dismissClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.dismissClicked();
        }
      });
  }

  public static void reset(com.cyterel.v1.app.redeem.NotificationCardFragment target) {
    target.cardContainer = null;
    target.cardText = null;
  }
}

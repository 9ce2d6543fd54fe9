/*
 * Connects PaypalAccountEditActivity's instructions text and email field to their views, and
 * routes clicks on the done button to verifyPaypalInfo. inject must be called after the content
 * view is set; reset nulls only the two fields.
 */
package com.cyterel.v1.app.redeem;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class PaypalAccountEditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.redeem.PaypalAccountEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.instructions, "field 'instructions'");
    target.instructions = (TextView) view;
    view = finder.findRequiredView(source, R.id.email, "field 'emailEdit'");
    target.emailEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.paypal_edit_done_button, "method 'verifyPaypalInfo'");
    // DebouncingOnClickListener drops a click that arrives right after another, which keeps a fast
    // double tap from starting two saves.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.verifyPaypalInfo();
        }
      });
  }

  public static void reset(com.cyterel.v1.app.redeem.PaypalAccountEditActivity target) {
    target.instructions = null;
    target.emailEdit = null;
  }
}

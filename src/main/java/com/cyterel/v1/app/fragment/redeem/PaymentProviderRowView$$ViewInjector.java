/*
 * Binds PaymentProviderRowView's four view fields to the children found by id in source, and sends
 * clicks on the edit view to onClickEdit. findRequiredView fails when an id is missing, and the
 * description string names the field or method that needed it. The debouncing listener drops rapid
 * repeat clicks. reset clears the four fields but leaves the click listener attached.
 */
package com.cyterel.v1.app.fragment.redeem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyterel.v1.R;

public class PaymentProviderRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PaymentProviderRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.cashout_img, "field 'cashoutButtonImg'");
    target.cashoutButtonImg = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.provider_name, "field 'providerName'");
    target.providerName = (TextView) view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_provider, "method 'onClickEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickEdit(p0);
      }
    });
  }

  public static void reset(PaymentProviderRowView target) {
    target.mainContainer = null;
    target.cashoutButtonImg = null;
    target.providerName = null;
    target.message = null;
  }
}

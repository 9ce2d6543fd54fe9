/*
 * Finds the four views a RedeemFragment uses in the given source and stores them in its fields;
 * reset sets the same fields back to null so the fragment holds no views after its view is gone.
 */
package com.cyterel.v1.app.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;
import com.viewpagerindicator.TabPageIndicator;

/**
 * Binds and clears the views of a {@link RedeemFragment}.
 */
public class RedeemFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RedeemFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so each
    // cast that follows receives a view.
    view = finder.findRequiredView(source, R.id.balance, "field 'balanceText'");
    target.balanceText = (TextView) view;

    view = finder.findRequiredView(source, R.id.balance_container, "field 'balanceContainer'");
    target.balanceContainer = (ViewGroup) view;

    view = finder.findRequiredView(source, R.id.redeem_subfragment_titles, "field 'titles'");
    target.titles = (TabPageIndicator) view;

    view = finder.findRequiredView(source, R.id.redeem_subfragment_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  public static void reset(RedeemFragment target) {

    target.balanceText = null;
    target.balanceContainer = null;
    target.titles = null;
    target.viewPager = null;
  }
}

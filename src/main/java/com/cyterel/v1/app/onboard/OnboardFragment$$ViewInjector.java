/*
 * Binds OnboardFragment's chat container from the inflated layout, and reset clears it again.
 */
package com.cyterel.v1.app.onboard;

import android.view.View;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class OnboardFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OnboardFragment target, Object source) {
    View view;
    // findRequiredView throws if R.id.view is absent, and the string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.view, "field 'chatContainerView'");
    target.chatContainerView = (ChatContainerView) view;
  }

  public static void reset(OnboardFragment target) {
    target.chatContainerView = null;
  }
}

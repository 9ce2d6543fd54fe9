/*
 * Binds NuxWebViewActivity's web view and OK button from the inflated layout, failing through the
 * finder if either is missing, and sends OK clicks through a debouncing listener to onClickDone.
 * reset clears both view fields so the activity stops referencing the views.
 */
package com.cyterel.v1.app.obsedit;

import android.view.View;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class NuxWebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.obsedit.NuxWebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'myWebView'");
    target.myWebView = (android.webkit.WebView) view;
    view = finder.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'onClickDone'");
    target.okButton = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickDone();
        }
      });
  }

  public static void reset(com.cyterel.v1.app.obsedit.NuxWebViewActivity target) {
    target.myWebView = null;
    target.okButton = null;
  }
}

/*
 * Finds the required WebView in the given source and assigns it to myWebView; reset sets that
 * field back to null.
 */
package com.cyterel.v1.app.redeem;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class ProviderAccountEditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.redeem.ProviderAccountEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'myWebView'");
    target.myWebView = (WebView) view;
  }

  public static void reset(com.cyterel.v1.app.redeem.ProviderAccountEditActivity target) {
    target.myWebView = null;
  }
}

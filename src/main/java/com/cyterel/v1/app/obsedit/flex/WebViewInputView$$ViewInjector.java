/*
 * Binds WebViewInputView's web view and its offline notice by id after the base fields, and reset
 * clears both.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class WebViewInputView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.obsedit.flex.WebViewInputView target, Object source) {
    BaseInputView$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = (WebView) view;
    // Both views are required; a source lacking either id fails here, naming the quoted field.
    view = finder.findRequiredView(source, R.id.webview_offline, "field 'offline'");
    target.offline = (TextView) view;
  }

  public static void reset(com.cyterel.v1.app.obsedit.flex.WebViewInputView target) {
    BaseInputView$$ViewInjector.reset(target);
    target.webView = null;
    target.offline = null;
  }
}

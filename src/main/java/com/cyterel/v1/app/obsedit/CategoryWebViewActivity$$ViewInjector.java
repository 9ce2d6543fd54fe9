/*
 * Binds the activity's WebView field to the R.id.webview view found in the given source, failing
 * through the finder when that view is absent, and clears the field again on reset.
 */
package com.cyterel.v1.app.obsedit;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class CategoryWebViewActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, CategoryWebViewActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webview, "field 'myWebView'");
        target.myWebView = (WebView) view;
    }

    public static void reset(CategoryWebViewActivity target) {
        target.myWebView = null;
    }
}

/*
 * Looks up the web view, category icon and category name in the activity's layout, assigns them to
 * its fields, and sends report_issue clicks to reportIssueClicked. reset nulls the three fields. A
 * missing id makes findRequiredView fail with a message naming the field or method, so the layout
 * and these lookups must change together.
 */
package com.cyterel.v1.app.faq;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class FaqWebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.faq.FaqWebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.category_icon, "field 'categoryIcon'");
    target.categoryIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.category_name, "field 'categoryName'");
    target.categoryName = (TextView) view;
    // The report_issue view is not stored on the activity; only its click listener is kept.
    view = finder.findRequiredView(source, R.id.report_issue, "method 'reportIssueClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.reportIssueClicked();
        }
      });
  }

  public static void reset(com.cyterel.v1.app.faq.FaqWebViewActivity target) {
    target.webView = null;
    target.categoryIcon = null;
    target.categoryName = null;
  }
}

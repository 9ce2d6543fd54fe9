/*
 * Binds FaqCategoriesActivity's views once its layout is set. It stores the support text view and
 * attaches the same click handler, onClickResearch, to six category views; the handler tells them
 * apart by view id. findRequiredView fails with an error naming the given field or method if an id
 * is absent from the source.
 */
package com.cyterel.v1.app.faq;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class FaqCategoriesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FaqCategoriesActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.support_text, "field 'supportText'");
    target.supportText = (TextView) view;
    view = finder.findRequiredView(source, R.id.research, "method 'onClickResearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickResearch(p0);
        }
      });
    // Each remaining view reuses onClickResearch; the description string only appears in the error
    // if the view is absent.
    view = finder.findRequiredView(source, R.id.submission, "method 'onClickResearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickResearch(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.policy, "method 'onClickResearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickResearch(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.payment, "method 'onClickResearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickResearch(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.technical, "method 'onClickResearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickResearch(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.report, "method 'onClickResearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickResearch(p0);
        }
      });
  }

  public static void reset(FaqCategoriesActivity target) {
    // Only the one field is cleared; click listeners are not fields and stay on the views.
    target.supportText = null;
  }
}

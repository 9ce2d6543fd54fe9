/*
 * Binds FaqQuestionView's question field to the R.id.question child and routes clicks on
 * R.id.question_row to onClickQuestion. reset clears the field afterwards so the view is no longer
 * held.
 */
package com.cyterel.v1.app.faq;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class FaqQuestionView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.faq.FaqQuestionView target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the target in that
    // error, so layout ids must match these lookups.
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = (TextView) view;
    view = finder.findRequiredView(source, R.id.question_row, "method 'onClickQuestion'");
    // The debouncing listener ignores repeated taps until the first one has been handled, so a
    // double tap does not start two activities.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickQuestion(p0);
        }
      });
  }

  public static void reset(com.cyterel.v1.app.faq.FaqQuestionView target) {
    target.question = null;
  }
}

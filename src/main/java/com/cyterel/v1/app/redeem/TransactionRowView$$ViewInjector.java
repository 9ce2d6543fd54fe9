/*
 * Binds TransactionRowView's seven child views by id. inject finds each required view in the
 * source and casts it into the matching field, and reset sets the same fields back to null.
 */
package com.cyterel.v1.app.redeem;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyterel.v1.R;

public class TransactionRowView$$ViewInjector {
  /**
   * A missing id fails at findRequiredView, with the quoted field name in the message. A view of
   * the wrong type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final TransactionRowView target, Object source) {
    View view;
    // The ids follow layout position rather than field names: left_icon_view becomes the photo and
    // right_price_view becomes the points text.
    view = finder.findRequiredView(source, R.id.left_icon_view, "field 'observationPhoto'");
    target.observationPhoto = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.right_price_view, "field 'pointsText'");
    target.pointsText = (TextView) view;
    view = finder.findRequiredView(source, R.id.task_text, "field 'taskTextView'");
    target.taskTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_text, "field 'statusTextView'");
    target.statusTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.reason_text, "field 'reasonTextView'");
    target.reasonTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.feedback_text, "field 'feedbackTextView'");
    target.feedbackTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = (TextView) view;
  }

  /**
   * After reset every field is null, so bindTransaction would fail until inject runs again.
   */
  public static void reset(TransactionRowView target) {
    target.observationPhoto = null;
    target.pointsText = null;
    target.taskTextView = null;
    target.statusTextView = null;
    target.reasonTextView = null;
    target.feedbackTextView = null;
    target.timeText = null;
  }
}

/*
 * Binds the three child views of a SubmissionSummaryRowView by resource id. inject looks each one
 * up through the Butter Knife finder, which fails with the quoted field name when a view is
 * missing, and casts it to the field's type. reset sets the same three fields back to null.
 */
package com.cyterel.v1.rewards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class SubmissionSummaryRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.rewards.SubmissionSummaryRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.submission_summary_image, "field 'submissionSummaryImage'");
    target.submissionSummaryImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.submission_summary_text, "field 'submissionSummaryText'");
    target.submissionSummaryText = (TextView) view;
    view = finder.findRequiredView(source, R.id.submission_summary_note, "field 'submissionSummaryNote'");
    target.submissionSummaryNote = (TextView) view;
  }

  public static void reset(com.cyterel.v1.rewards.SubmissionSummaryRowView target) {
    target.submissionSummaryImage = null;
    target.submissionSummaryText = null;
    target.submissionSummaryNote = null;
  }
}

/*
 * Displays one work item criterion as a label and a value. The views are bound when inflation
 * finishes, so the row must be inflated from a layout before setupView fills both texts.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.model.WorkItemCriterion;
import com.cyterel.v1.R;

public class CriterionRowView extends LinearLayout {
  @InjectView(R.id.label) TextView label;
  @InjectView(R.id.value) TextView value;

  private static final String EMPTY = "";

  public CriterionRowView(Context context) {
    super(context);
  }

  public CriterionRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @TargetApi(11) public CriterionRowView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
  }

  public void setupView(WorkItemCriterion workItemCriterion) {
    // A missing label or value sets empty text, so a recycled row does not keep what it showed for
    // an earlier criterion.
    label.setText(workItemCriterion.getLabel().or(EMPTY));
    value.setText(workItemCriterion.getValue().or(EMPTY));
  }
}

/*
 * Binds the label and value text views of a CriterionRowView by id from the given source, throwing
 * when either id is missing; reset clears both references.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

// Generated code from Butter Knife. Do not modify!
public class CriterionRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CriterionRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = (TextView) view;
    view = finder.findRequiredView(source, R.id.value, "field 'value'");
    target.value = (TextView) view;
  }

  public static void reset(CriterionRowView target) {
    target.label = null;
    target.value = null;
  }
}

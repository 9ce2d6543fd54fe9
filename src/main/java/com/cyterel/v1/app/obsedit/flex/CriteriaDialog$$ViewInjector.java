/*
 * Binds the hint text and the criteria list of a CriteriaDialog from the source view. Clicks on
 * the dismiss control go to onClickDismiss through a debouncing click listener. Reset clears only
 * the two view references; it does not remove the click listener from the dismiss view.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

// Generated code from Butter Knife. Do not modify!
public class CriteriaDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CriteriaDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hint, "field 'hintView'");
    target.hintView = (TextView) view;
    view = finder.findRequiredView(source, R.id.criteria_container, "field 'criteriaList'");
    target.criteriaList = (ListView) view;
    finder.findRequiredView(source, R.id.dismiss_x, "method 'onClickDismiss'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickDismiss();
        }
      });
  }

  public static void reset(CriteriaDialog target) {
    target.hintView = null;
    target.criteriaList = null;
  }
}

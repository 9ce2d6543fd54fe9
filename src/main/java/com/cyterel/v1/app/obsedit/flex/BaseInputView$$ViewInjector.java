/*
 * Binds the label and hint text views of a BaseInputView. It looks each one up by id in the given
 * source, casts it and stores it on the target; reset sets both references back to null.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

// Generated code from Butter Knife. Do not modify!
public class BaseInputView$$ViewInjector {
  /**
   * Each lookup throws when its id is missing from the source.
   */
  public static void inject(ButterKnife.Finder finder, final BaseInputView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = (TextView) view;
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = (TextView) view;
  }

  public static void reset(BaseInputView target) {
    target.label = null;
    target.hint = null;
  }
}

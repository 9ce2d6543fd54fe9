/*
 * Binds the label and value text views of a pair row to a TipsPairsView. The view itself is the
 * lookup source.
 */
package com.cyterel.v1.app.obsedit.info;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class TipsPairsView$$ViewInjector {
  /**
   * A row layout without R.id.label or R.id.value fails here.
   */
  public static void inject(ButterKnife.Finder finder, final TipsPairsView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label, "field 'labelText'");
    target.labelText = (TextView) view;
    view = finder.findRequiredView(source, R.id.value, "field 'valueText'");
    target.valueText = (TextView) view;
  }

  public static void reset(TipsPairsView target) {
    target.labelText = null;
    target.valueText = null;
  }
}

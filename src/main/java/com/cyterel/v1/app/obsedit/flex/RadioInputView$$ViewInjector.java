/*
 * Fills RadioInputView's radio container by id after the base input view's fields are bound, and
 * reset clears it after the base fields.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class RadioInputView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.obsedit.flex.RadioInputView target, Object source) {
    BaseInputView$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails, naming the quoted field, when the source lacks this id.
    view = finder.findRequiredView(source, R.id.radio_container, "field 'container'");
    target.container = (LinearLayout) view;
  }

  public static void reset(com.cyterel.v1.app.obsedit.flex.RadioInputView target) {
    BaseInputView$$ViewInjector.reset(target);
    target.container = null;
  }
}

/*
 * Binds the inherited label and hint of a CheckboxInputView first, then its checkbox container.
 * Clicks on the container go to onClickContainer through a debouncing click listener. Reset clears
 * the inherited references and then the container.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

// Generated code from Butter Knife. Do not modify!
public class CheckboxInputView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CheckboxInputView target, Object source) {
    BaseInputView$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.checkbox_container, "field 'container' and method 'onClickContainer'");
    target.container = (LinearLayout) view;
    // The same view object is both stored as the container and given the click listener, so any
    // tap on the container area reports focus.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickContainer();
        }
      });
  }

  public static void reset(CheckboxInputView target) {
    BaseInputView$$ViewInjector.reset(target);
    target.container = null;
  }
}

/*
 * Binds a PlaceInputView by first running BaseInputView's injector, then binding the current
 * location text and routing its debounced taps to onClickLocation. reset clears the base views and
 * then that field.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class PlaceInputView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final PlaceInputView target, Object source) {
    BaseInputView$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.current_location, "field 'currentLocation' and method 'onClickLocation'");
    target.currentLocation = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocation(p0);
      }
    });
  }

  public static void reset(PlaceInputView target) {
    BaseInputView$$ViewInjector.reset(target);
    target.currentLocation = null;
  }
}

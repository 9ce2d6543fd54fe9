/*
 * Binds PolygonActivity's map container and floating create-place button to views found in source,
 * and routes the button's clicks to onClickCreatePlace; reset nulls both fields so the activity
 * stops holding the views.
 */
package com.cyterel.v1.app.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gc.materialdesign.views.ButtonFloat;
import com.cyterel.v1.R;

public class PolygonActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.home.PolygonActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapFragmentContainer, "field 'mapContainer'");
    target.mapContainer = view;
    view = finder.findRequiredView(source, R.id.button_create_place, "field 'createPlaceButton' and method 'onClickCreatePlace'");
    target.createPlaceButton = (ButtonFloat) view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks starts one
    // check-in attempt.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickCreatePlace();
        }
      });
  }

  public static void reset(com.cyterel.v1.app.home.PolygonActivity target) {
    target.mapContainer = null;
    target.createPlaceButton = null;
  }
}

/*
 * Binds the fragment's map container view: inject looks up the required container in source and
 * stores it on target, and reset sets it back to null.
 */
package com.cyterel.v1.app.place;

import android.view.View;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class GooglePlaceMapFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.place.GooglePlaceMapFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and its description names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.mapFragmentContainer, "field 'container'");
    target.container = view;
  }

  public static void reset(com.cyterel.v1.app.place.GooglePlaceMapFragment target) {
    target.container = null;
  }
}

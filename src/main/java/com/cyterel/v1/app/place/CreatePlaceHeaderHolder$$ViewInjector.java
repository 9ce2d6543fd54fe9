/*
 * Binds the create-place header's child views from an inflated source into the holder's fields and
 * routes taps on the add-location button to the holder's onClickAddLocation. inject must run
 * before the holder uses those fields. reset sets all four fields back to null so the holder drops
 * its view references.
 */
package com.cyterel.v1.app.place;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class CreatePlaceHeaderHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CreatePlaceHeaderHolder target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the missing
    // field in that error.
    view = finder.findRequiredView(source, R.id.create_place_at_location, "field 'createPlaceView'");
    target.createPlaceView = view;
    view = finder.findRequiredView(source, R.id.place_name_edit_container, "field 'placeNameEditContainer'");
    target.placeNameEditContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.nameEdit, "field 'placeNameEditText'");
    target.placeNameEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.buttonAddLocation, "field 'buttonAddLocation' and method 'onClickAddLocation'");
    target.buttonAddLocation = (Button) view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps runs
    // onClickAddLocation only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickAddLocation();
        }
      });
  }

  public static void reset(CreatePlaceHeaderHolder target) {
    target.createPlaceView = null;
    target.placeNameEditContainer = null;
    target.placeNameEditText = null;
    target.buttonAddLocation = null;
  }
}

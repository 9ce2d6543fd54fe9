/*
 * Binds the three text views of a MyPlaceRowView by id and clears them again on reset. Each lookup
 * is required, so a layout that lacks any of these ids fails at inject time instead of leaving a
 * null field.
 */
package com.cyterel.v1.app.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class MyPlaceRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.profile.MyPlaceRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_place_row_address, "field 'myPlaceRowAddress'");
    target.myPlaceRowAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_place_row_time_string, "field 'myPlaceRowTimeAgo'");
    target.myPlaceRowTimeAgo = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_place_row_observation_count, "field 'observationCount'");
    target.observationCount = (TextView) view;
  }

  /**
   * Nulls all three fields, mirroring inject.
   */
  public static void reset(com.cyterel.v1.app.profile.MyPlaceRowView target) {
    target.myPlaceRowAddress = null;
    target.myPlaceRowTimeAgo = null;
    target.observationCount = null;
  }
}

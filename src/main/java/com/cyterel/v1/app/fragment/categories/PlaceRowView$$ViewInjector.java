/*
 * Binds the views of a PlaceRowView to its fields by id and clears them again. inject looks up
 * each of the seven ids in source through the finder, casts the view to its field's type and
 * stores it; reset nulls the same seven fields. The quoted field names only label the failure
 * findRequiredView raises when an id is absent.
 */
package com.cyterel.v1.app.fragment.categories;

import android.view.View;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class PlaceRowView$$ViewInjector {
  /**
   * Every lookup is required, so this must run after the row's children exist; PlaceRowView
   * triggers it from onFinishInflate through ButterKnife.inject.
   */
  public static void inject(ButterKnife.Finder finder, final PlaceRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.place_row_view_main_container, "field 'mainContainer'");
    target.mainContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.place_name, "field 'name'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.place_description, "field 'description'");
    target.description = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.disabled_container, "field 'disabledContainer'");
    target.disabledContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.place_image_dot, "field 'dotIcon'");
    target.dotIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.place_image_big_pin, "field 'bigPinIcon'");
    target.bigPinIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (android.widget.TextView) view;
  }

  public static void reset(PlaceRowView target) {
    target.mainContainer = null;
    target.name = null;
    target.description = null;
    target.disabledContainer = null;
    target.dotIcon = null;
    target.bigPinIcon = null;
    target.money = null;
  }
}

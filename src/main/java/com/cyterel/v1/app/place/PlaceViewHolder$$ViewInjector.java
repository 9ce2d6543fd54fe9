/*
 * Fills a PlaceViewHolder's three view fields by looking up their ids in the source view. A
 * missing id fails with the named field. reset sets the same fields back to null so the holder no
 * longer keeps those views.
 */
package com.cyterel.v1.app.place;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class PlaceViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PlaceViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.place, "field 'nameView'");
    target.nameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.placeAddress, "field 'addressView'");
    target.addressView = (TextView) view;
    view = finder.findRequiredView(source, R.id.placeItemContainer, "field 'placeItemContainer'");
    target.placeItemContainer = (LinearLayout) view;
  }

  public static void reset(PlaceViewHolder target) {
    target.nameView = null;
    target.addressView = null;
    target.placeItemContainer = null;
  }
}

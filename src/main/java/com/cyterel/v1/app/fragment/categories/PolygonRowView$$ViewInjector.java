/*
 * Binds the four child views of a PolygonRowView to its fields by id and nulls them again in
 * reset. Each lookup is required, so inject fails if the inflated row lacks any of the ids; the
 * quoted names only label that failure.
 */
package com.cyterel.v1.app.fragment.categories;

import android.view.View;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class PolygonRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PolygonRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.polygon_row_view_main_container, "field 'mainContainer'");
    target.mainContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.polygon_name, "field 'name'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.polygon_description, "field 'description'");
    target.description = (android.widget.TextView) view;
    // Uses the same disabled_container id as the place row.
    view = finder.findRequiredView(source, R.id.disabled_container, "field 'disabledContainer'");
    target.disabledContainer = (android.view.ViewGroup) view;
  }

  public static void reset(PolygonRowView target) {
    target.mainContainer = null;
    target.name = null;
    target.description = null;
    target.disabledContainer = null;
  }
}

/*
 * Binds the views in PlaceListActivity's layout to its fields and sends list item clicks to
 * placeItemClicked. reset clears those fields again.
 */
package com.cyterel.v1.app.place;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.gc.materialdesign.views.ButtonFloat;
import com.cyterel.v1.R;

public class PlaceListActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final PlaceListActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is missing; the text names the fields and methods that
    // depend on it, so the failure points to them.
    view = finder.findRequiredView(source, R.id.listView, "field 'placeListView' and method 'placeItemClicked'");
    target.placeListView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
		public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the raw row position is passed on; it counts header rows, and placeItemClicked
          // subtracts them.
          target.placeItemClicked(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.btnFloatNewPlace, "field 'newPlaceButtonFloat'");
    target.newPlaceButtonFloat = (ButtonFloat) view;
    view = finder.findRequiredView(source, R.id.mapFragmentContainer, "field 'mapContainer'");
    target.mapContainer = view;
  }

  /**
   * Drops the view references so they no longer hold on to the layout.
   */
  public static void reset(PlaceListActivity target) {
    target.placeListView = null;
    target.newPlaceButtonFloat = null;
    target.mapContainer = null;
  }
}

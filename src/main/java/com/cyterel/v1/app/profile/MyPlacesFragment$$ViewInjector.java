/*
 * Binds the places ListView into MyPlacesFragment and routes its item clicks to myPlaceSelected.
 * reset clears only the field and leaves the click listener on the view.
 */
package com.cyterel.v1.app.profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class MyPlacesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.profile.MyPlacesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_places_listview, "field 'listView' and method 'myPlaceSelected'");
    target.listView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked position is forwarded; the clicked view and the row id are dropped.
          target.myPlaceSelected(p2);
        }
      });
  }

  public static void reset(com.cyterel.v1.app.profile.MyPlacesFragment target) {
    target.listView = null;
  }
}

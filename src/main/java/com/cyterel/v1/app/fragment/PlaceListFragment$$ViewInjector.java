/*
 * Binds PlaceListFragment to its inflated views. inject stores the place list in placeListView and
 * forwards item clicks, by position, to onClickItem, then attaches a debouncing click listener to
 * the return bar that calls onClickReturnToMapView. reset clears only placeListView, the one view
 * held in a field.
 */
package com.cyterel.v1.app.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyterel.v1.R;

public class PlaceListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.fragment.PlaceListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.place_list, "field 'placeListView' and method 'onClickItem'");
    target.placeListView = (android.widget.ListView) view;
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          // Only the position is passed on; the clicked view and row id are dropped, so
          // onClickItem must look the item up in its adapter.
          target.onClickItem(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.return_to_map_view_bar, "method 'onClickReturnToMapView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClickReturnToMapView();
      }
    });
  }

  public static void reset(com.cyterel.v1.app.fragment.PlaceListFragment target) {
    target.placeListView = null;
  }
}

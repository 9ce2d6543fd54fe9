/*
 * Binds the fragment's view fields to views found by id and wires list taps to its click handlers;
 * reset clears those fields again.
 */
package com.cyterel.v1.app.fragment.categories;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;
import com.cyterel.v1.app.view.GenericErrorView;

/**
 * Injects specific class members for a view.
 */
public class PlaceTaskListFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final PlaceTaskListFragment target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so each of these four
    // views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.generic_error_view, "field 'genericErrorView'");
    target.genericErrorView = (GenericErrorView) view;
    view = finder.findRequiredView(source, R.id.place_task_list, "field 'listView', method 'onItemClicked', and method 'onItemLongClicked'");
    target.listView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the row position is forwarded; the parent, row view and row id are dropped.
          target.onItemClicked(p2);
        }
      });
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // The handler's return value is passed back, and true tells the ListView the long press
          // was consumed.
          return target.onItemLongClicked(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.mapFragmentContainer, "field 'mapContainer'");
    target.mapContainer = view;
  }

  /**
   * Nulls only the four view references; the listeners set in inject stay on the ListView.
   */
  public static void reset(PlaceTaskListFragment target) {
    target.swipeRefresh = null;
    target.genericErrorView = null;
    target.listView = null;
    target.mapContainer = null;
  }
}

/*
 * ButterKnife view binder for MyPlaceHistoryActivity: inject looks up the sticky-header list by id
 * and stores it in target.listView, and reset clears that field.
 */
package com.cyterel.v1.app.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MyPlaceHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.app.profile.MyPlaceHistoryActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and this text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.my_place_history_listview, "field 'listView'");
    target.listView = (StickyListHeadersListView) view;
  }

  public static void reset(com.cyterel.v1.app.profile.MyPlaceHistoryActivity target) {
    target.listView = null;
  }
}

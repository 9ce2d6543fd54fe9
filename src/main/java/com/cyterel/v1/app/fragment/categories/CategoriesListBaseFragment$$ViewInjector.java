/*
 * Binds the fragment's views from a layout source. listView is required, so the finder fails with
 * a message naming the field and click method if it is absent. emptyView is optional and stays
 * null when the layout lacks it. Item clicks pass only the position to onItemClicked. reset nulls
 * both fields so no views are held after teardown.
 */
package com.cyterel.v1.app.fragment.categories;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

//CHECKSTYLE:OFF
public class CategoriesListBaseFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final CategoriesListBaseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.categories_list, "field 'listView' and method 'onItemClicked'");
    target.listView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClicked(p2);
        }
      });

    view = finder.findOptionalView(source, R.id.empty);
    target.emptyView = view;

  }

  public static void reset(final CategoriesListBaseFragment target) {
    target.listView = null;
    target.emptyView = null;
  }
}

/*
 * Binds the views of CategoriesListFragment. The base class's injector runs first, then the
 * swipe-refresh layout and the generic error view are looked up by id and cast into the fragment's
 * fields; reset undoes both steps in the same order.
 */
package com.cyterel.v1.app.fragment.categories;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.cyterel.v1.R;
import com.cyterel.v1.app.view.GenericErrorView;

public class CategoriesListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, CategoriesListFragment target, Object source) {
        CategoriesListBaseFragment$$ViewInjector.inject(finder, target, source);
        View view;
        // findRequiredView fails, naming the given field, when the id is missing from the source.
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = (SwipeRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.generic_error_view, "field 'genericErrorView'");
        target.genericErrorView = (GenericErrorView) view;
    }

    public static void reset(CategoriesListFragment target) {
        CategoriesListBaseFragment$$ViewInjector.reset(target);
        target.swipeRefresh = null;
        target.genericErrorView = null;
    }
}

/*
 * Binds the fragment's mainContainer field to the R.id.main_container view in the inflated layout,
 * and reset clears that field again.
 */
package com.cyterel.v1.app.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class ConnectivityFragment$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final ConnectivityFragment target, Object source) {

        View view;
        // findRequiredView fails when the id is missing; the quoted field name is used in that
        // error.
        view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
        target.mainContainer = (LinearLayout) view;
    }

    public static void reset(ConnectivityFragment target) {
        target.mainContainer = null;

    }
}

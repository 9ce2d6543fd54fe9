/*
 * Binds the coming_soon_textview child to comingSoonText as a required view; reset drops that
 * reference again.
 */
package com.cyterel.v1.app.fragment.categories;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

public class ComingSoonView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ComingSoonView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.coming_soon_textview, "field 'comingSoonText'");
        target.comingSoonText = (TextView) view;
    }

    /**
     * inject must run again before comingSoonText is used after a reset.
     */
    public static void reset(ComingSoonView target) {
        target.comingSoonText = null;
    }
}

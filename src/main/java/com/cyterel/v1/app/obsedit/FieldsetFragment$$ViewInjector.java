/*
 * Binds FieldsetFragment's two view fields. inject finds each id through the finder, which reports
 * an error naming the field if that view is missing. reset nulls both fields so the views can be
 * released.
 */
package com.cyterel.v1.app.obsedit;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

/**
 * Injector for com.cyterel.v1.app.obsedit.FieldsetFragment.  Generated
 * code.  Please don't change.
 */
public class FieldsetFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FieldsetFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scroll_view_fieldset_fragment, "field 'scrollView'");
        target.scrollView = view;
        view = finder.findRequiredView(source, R.id.inputs_container, "field 'inputsContainer'");
        // The finder returns a plain View, so the container needs this cast.
        target.inputsContainer = (ViewGroup) view;
    }
    public static void reset(FieldsetFragment target) {
        target.scrollView = null;
        target.inputsContainer = null;
    }
}

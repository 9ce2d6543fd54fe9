package com.cyterel.v1.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyterel.v1.R;

/**
 * {@link butterknife.ButterKnife.Finder Finder}-based injector used by {@link
 * butterknife.ButterKnife ButterKnife} to inject views into target classes.
 * Injectors for activities and views in this package are discovered and invoked reflectively.
 * <p>
 * <strong>THIS CLASS IS GENERATED CODE. Do not modify!</strong>
 */
public class GenericErrorView$$ViewInjector {
  /**
   * Each findRequiredView looks up one id on the source. The cast assumes the layout declares that
   * id as a TextView.
   */
  public static void inject(final ButterKnife.Finder finder, final com.cyterel.v1.app.view.GenericErrorView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (android.widget.TextView) view;
  }

  /**
   * Clears the injected references so the target no longer holds the views.
   */
  public static void reset(com.cyterel.v1.app.view.GenericErrorView target) {
    target.description = null;
    target.message = null;
  }
}

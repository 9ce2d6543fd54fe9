/*
 * Binds the label text, photo and separation layer views of a PhotoLabelView, each of which must
 * exist in the inflated layout, and nulls them again on reset. No click handlers are attached.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyterel.v1.R;

public class PhotoLabelView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final PhotoLabelView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = (TextView) view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = (SimpleDraweeView) view;
    view = finder.findRequiredView(source, R.id.separation_layer, "field 'separation'");
    // Kept as a plain View, since only its visibility is changed.
    target.separation = view;
  }

  public static void reset(PhotoLabelView target) {
    target.label = null;
    target.photo = null;
    target.separation = null;
  }
}

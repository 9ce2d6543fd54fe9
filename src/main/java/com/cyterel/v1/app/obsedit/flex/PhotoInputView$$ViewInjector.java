/*
 * Binds a PhotoInputView in two steps. BaseInputView's injector binds the shared views first, then
 * this binds the preview image field and routes debounced taps on the preview container to
 * previewContainerClicked. reset undoes this in the same order.
 */
package com.cyterel.v1.app.obsedit.flex;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyterel.v1.R;

public class PhotoInputView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final PhotoInputView target, Object source) {
    BaseInputView$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.image_preview, "field 'imageView'");
    target.imageView = (SimpleDraweeView) view;
    // Only the click handler is wired here; the preview container itself is not kept in a field.
    view = finder.findRequiredView(source, R.id.image_preview_container, "method 'previewContainerClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewContainerClicked(p0);
      }
    });
  }

  public static void reset(PhotoInputView target) {
    // Clears the base views first, then the image field, matching the order used by inject.
    BaseInputView$$ViewInjector.reset(target);
    target.imageView = null;
  }
}

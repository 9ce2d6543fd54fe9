/*
 * Binds UnsubmittedObservationRowView's children to its fields and wires its delete button. inject
 * looks each view up by id, fails on a missing one, casts it to the field type, and attaches a
 * click listener; reset nulls every field.
 */
package com.cyterel.v1.obstype.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyterel.v1.R;

/**
 * Injector for {@link com.cyterel.v1.obstype.view.UnsubmittedObservationRowView}.
 */
public class UnsubmittedObservationRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cyterel.v1.obstype.view.UnsubmittedObservationRowView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_photo_view, "field 'imageThumbnailView'");
    target.imageThumbnailView = (SimpleDraweeView) view;

    view = finder.findRequiredView(source, R.id.description_text, "field 'descriptionText'");
    target.descriptionText = (TextView) view;

    view = finder.findRequiredView(source, R.id.timestamp_text, "field 'timestampText'");
    target.timestampText = (TextView) view;

    view = finder.findRequiredView(source, R.id.location_text, "field 'locationText'");
    target.locationText = (TextView) view;

    view = finder.findRequiredView(source, R.id.right_price_view, "field 'rightPriceView'");
    target.rightPriceView = (TextView) view;

    // The delete button is both bound and clicked through: its listener calls the target's
    // deleteButtonClicked, which only forwards the event once a listener and observation have been
    // set.
    view = finder.findRequiredView(source, R.id.delete_observation_button, "field 'deleteObservationButton' and method 'deleteButtonClicked'");
    target.deleteObservationButton = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while the previous one is
    // still being handled on the main thread, so a fast double tap triggers one delete.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.deleteButtonClicked();
        }
      });

    view = finder.findRequiredView(source, R.id.observation_content_container, "field 'contentContainer'");
    target.contentContainer = (ViewGroup) view;

    view = finder.findRequiredView(source, R.id.incomplete_text, "field 'incompleteText'");
    target.incompleteText = view;
  }

  /**
   * Reset clears the fields only; the click listener stays on the button and still calls the
   * target.
   */
  public static void reset(com.cyterel.v1.obstype.view.UnsubmittedObservationRowView target) {
    target.imageThumbnailView = null;
    target.descriptionText = null;
    target.timestampText = null;
    target.locationText = null;
    target.rightPriceView = null;
    target.deleteObservationButton = null;
    target.contentContainer = null;
    target.incompleteText = null;
  }
}
